package torrotor;

import java.io.IOException;

import javax.swing.JOptionPane;

public class Secure {
    /**
     * The user argument is not used. The key must contain "2098", and its characters 23-24 must
     * equal characters 2-3 of the version. With "0.10_CR1" that is "10". A key shorter than 25
     * characters is refused.
     */
    public static boolean Accept (String user, String key) throws IOException {
            if (key.contains("2098") && key.length() >= 25){
            if (key.substring(23, 25).equals(iniwr.getVersion().substring(2, 4))) {return true;}
            else return false;}
            else return false;
    }
    
    
    public static void Secure() throws IOException{
        // On a first run the check is skipped entirely. saveini writes main.firstrun=false, so
        // later starts are checked.
        if (iniwr.getProp("main.firstrun", false)) {
            return;
        } else{
            // With no key stored, errnl ends the process before Accept can be called with null.
            if (iniwr.getProp("main.key", null)==null) errnl();            
            if (Accept(iniwr.getProp("main.licensiar", null), iniwr.getProp("main.key", null)) == true) return;
            else {errnl();}
        }
    }
    /**
     * Exits the whole program with status 0 after the warning is closed.
     */
    static void errnl(){
        JOptionPane.showMessageDialog(null, "Программма не зарегистрирована!!!! Продолжение работы не возможно! Обратитесь на forum.example", "Внимание!!!", JOptionPane.WARNING_MESSAGE);
        System.exit(0);
    }
}
