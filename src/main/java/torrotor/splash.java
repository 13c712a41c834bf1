/*
 * Plays a short text animation on the JVM splash screen, then closes it. If no splash image was
 * configured, getSplashScreen returns null and the method returns at once.
 */
package torrotor;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.SplashScreen;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

public class splash implements ActionListener {
    
    /**
     * Clears a 200 by 40 strip to transparent, then switches back to normal painting and draws the
     * caption. Frames 0 to 4 show "ресурсы", 5 to 9 show "библиотеки", and 10 to 14 show "модули".
     */
    static void renderSplashFrame(Graphics2D g, int frame) {
        final String[] comps = {"ресурсы", "библиотеки", "модули"};
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(140, 260, 200, 40);
        g.setPaintMode();
        g.setColor(Color.BLACK);
        g.drawString("Загружаются " + comps[(frame/5)%3] + "...", 140, 270);
    }
    public void SplashStart() throws IOException, Exception {
        final SplashScreen splash = SplashScreen.getSplashScreen();
        if (splash == null) {
            System.out.println("SplashScreen.getSplashScreen() returned null");
            return;
        }
        Graphics2D g = splash.createGraphics();
        if (g == null) {
            System.out.println("g is null");
            return;
        }
        // Fifteen frames at 90 ms each keep the splash up for about 1.35 seconds. An interrupted
        // sleep just shortens that frame.
        for(int i=0; i<15; i++) {
            renderSplashFrame(g, i);
            splash.update();
        try {
            Thread.sleep(90);
        }
        catch(InterruptedException e) {
        }
        }
        
        splash.close();
    }
    
    /**
     * Any action this listener receives ends the JVM.
     */
    public void actionPerformed(ActionEvent ae) {
        System.exit(0);        
    }
    
    private static WindowListener closeWindow = new WindowAdapter() {
        public void windowClosing(final WindowEvent e) {
            e.getWindow().dispose();
        }
    };


}
