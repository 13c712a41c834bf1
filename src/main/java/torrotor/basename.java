/*
 * Gives the display name of each of the four catalogs and puts those names on the main form's
 * radio buttons.
 */
package torrotor;

public class basename {
    public static String getBasename(int n, String def) {
        // An empty name field falls back to "Каталог n". For n from 1 to 4 a name is always
        // returned, so iniwr.saveini stores the fallback rather than its null default.
        if (n==1) if (!prop.jTextField9.getText().isEmpty()) return prop.jTextField9.getText(); else return "Каталог 1";
        if (n==2) if (!prop.jTextField10.getText().isEmpty()) return prop.jTextField10.getText(); else return "Каталог 2";
        if (n==3) if (!prop.jTextField11.getText().isEmpty()) return prop.jTextField11.getText(); else return "Каталог 3";
        if (n==4) if (!prop.jTextField12.getText().isEmpty()) return prop.jTextField12.getText(); else return "Каталог 4";        
        // Reached only when n is outside 1 to 4.
        return def;
    }
    
    public static void setBaselable(boolean showresult){
        mainform.jRadioButton1.setText(getBasename(1,"uncnownbase"));
        mainform.jRadioButton2.setText(getBasename(2,"uncnownbase"));
        mainform.jRadioButton3.setText(getBasename(3,"uncnownbase"));
        mainform.jRadioButton4.setText(getBasename(4,"uncnownbase"));
    }
    
}
