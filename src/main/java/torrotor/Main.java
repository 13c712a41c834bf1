/*
 * Starts the program: it applies the system look and feel, plays the splash animation, and shows
 * the main form centred on screen, then runs the registration check.
 */
package torrotor;

import java.io.IOException;

import javax.swing.UIManager;

public class Main {
    public static void main(String[] args) throws IOException, Exception {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        splash Splash = new splash();
        Splash.SplashStart();
        final mainform Mainform = new mainform();
        Mainform.pack();
        Mainform.setLocationRelativeTo(null);
        Mainform.setVisible(true);
        // Runs after the form is visible, so a refused key closes an already shown window.
        Secure.Secure();
    }
}
