/*
 * Provides a static entry point taking a subject and an attachment file.
 */
package torrotor;

import java.io.File;

public class Send {
    public static void send(String subject, File attachment){
    }
   
   
}
