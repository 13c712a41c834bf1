/*
 * Picks a path separator from the first letter of the os.name property: "Linux" gives "/", any
 * other name gives a backslash.
 */
package torrotor;

import java.util.Properties;

public class Osprop {
    
    public static String GetSeparator(){
        Properties p = System.getProperties();
        if (p.getProperty("os.name").substring(0,1).equals("L")) return "/";
        if (p.getProperty("os.name").substring(0,1).equals("W")) return "\\";
        return "\\";
    }
}
