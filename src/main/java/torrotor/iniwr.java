/*
 * Moves settings between prop.xml, read through PropIni, and the Swing controls of mainform and
 * prop. startini fills the controls from stored keys, using fallbacks where a key is absent.
 * saveini writes the current control state back under the same keys. The getProp and setProp
 * overloads give other classes direct access to the same store.
 */
package torrotor;

import ixdbc_main.PropIni;

import java.io.IOException;

/**
 * Static bridge between prop.xml and the mainform/prop controls. startini must run first, because
 * every other method uses the settings field.
 */
public class iniwr{
    public static String Appname="Автоархиватор Xjaa";
    /**
     * Secure.Accept compares characters 2 to 3 of this string with the key, so editing the version
     * changes which keys are accepted.
     */
    public static String version="0.10_CR1";

    /**
     * Shared by every method here and set only by startini.
     */
    private static PropIni settings;
    
    public static void startini () throws IOException, Exception  {
        settings=new PropIni("prop.xml");
        // jTextField2 is the directory that ppack archives, and jTextField1 is the zip file it
        // writes.
        mainform.jTextField2.setText(settings.getProperty("defdir", null));
        mainform.jTextField1.setText(settings.getProperty("dirar", null));
        //Настройка минимизации
        prop.jCheckBox6.setSelected(settings.getProperty("minimiz.enabled", false));
        //Настройка компрессии
        prop.jSpinner9.setValue(settings.getProperty("main.compliv",6));  
        //Настройка количества баз
        prop.jSpinner10.setValue(settings.getProperty("main.baseV",4));   
        //Настройка кодировки
        prop.CP.setSelectedIndex(settings.getProperty("main.codepage",0));
        //Настройка буфера
        prop.buf.setSelectedIndex(settings.getProperty("main.buf",0));        
        //Настрройка удаления
        prop.arday.setValue(settings.getProperty("main.arday",10));        
        //Заполнение первой базы
        prop.jTextField1.setText(settings.getProperty("base1.paths",null));
        // Both fallbacks are 1, so a catalog with no stored time is scheduled for 01:01 by the
        // timer.
        prop.jTextField2.setText(settings.getProperty("base1.patha",null));
        prop.jSpinner1.setValue(settings.getProperty("base1.h",1));
        prop.jSpinner2.setValue(settings.getProperty("base1.min",1));
        prop.jTextField9.setText(settings.getProperty("base1.name",null));
        //Заполнение второй базы    
        prop.jTextField3.setText(settings.getProperty("base2.paths",null));
        prop.jTextField4.setText(settings.getProperty("base2.patha",null));
        prop.jSpinner3.setValue(settings.getProperty("base2.h",1));
        prop.jSpinner4.setValue(settings.getProperty("base2.min",1));
        prop.jTextField10.setText(settings.getProperty("base2.name",null));
        //Заполнение третьей базы
        prop.jTextField5.setText(settings.getProperty("base3.paths",null));
        prop.jTextField6.setText(settings.getProperty("base3.patha",null));
        prop.jSpinner5.setValue(settings.getProperty("base3.h",1));
        prop.jSpinner6.setValue(settings.getProperty("base3.min",1));
        prop.jTextField11.setText(settings.getProperty("base3.name",null));
        //Заполнение четвертой базы
        prop.jTextField7.setText(settings.getProperty("base4.paths",null));
        prop.jTextField8.setText(settings.getProperty("base4.patha",null));
        prop.jSpinner7.setValue(settings.getProperty("base4.h",1));
        prop.jSpinner8.setValue(settings.getProperty("base4.min",1));
        prop.jTextField12.setText(settings.getProperty("base4.name",null));
        
    }
    
    /**
     * Writes each value under the key that startini reads it from. Spinner numbers are stored
     * through hashCode, so a spinner at 7 is saved as 7.
     */
    public static void saveini () throws IOException {
        settings.setProperty("defdir", mainform.jTextField2.getText());
        settings.setProperty("dirar", mainform.jTextField1.getText());
        settings.setProperty("minimiz.enabled", prop.jCheckBox6.isSelected());
        settings.setProperty("main.compliv",prop.jSpinner9.getValue().hashCode());
        settings.setProperty("main.baseV",prop.jSpinner10.getValue().hashCode());
        // Once this is false, Secure.Secure stops skipping the registration key check on later
        // starts.
        settings.setProperty("main.firstrun", false);
        settings.setProperty("main.codepage", prop.CP.getSelectedIndex());
        settings.setProperty("main.buf", prop.buf.getSelectedIndex());
        // delold later reads this value back through getProp("main.arday", "10").
        settings.setProperty("main.arday", prop.arday.getValue().hashCode());
        //Внесение данных первой базы
        settings.setProperty("base1.paths", prop.jTextField1.getText());
        settings.setProperty("base1.patha", prop.jTextField2.getText());
        settings.setProperty("base1.h",prop.jSpinner1.getValue().hashCode());
        settings.setProperty("base1.min",prop.jSpinner2.getValue().hashCode());
        // Goes through basename.getBasename, so an empty field is saved as "Каталог 1", not as an
        // empty string.
        settings.setProperty("base1.name",basename.getBasename(1, null));
        //Внесение данных второй базы
        settings.setProperty("base2.paths", prop.jTextField3.getText());
        settings.setProperty("base2.patha", prop.jTextField4.getText());
        settings.setProperty("base2.h",prop.jSpinner3.getValue().hashCode());
        settings.setProperty("base2.min",prop.jSpinner4.getValue().hashCode());
        settings.setProperty("base2.name",basename.getBasename(2, null));
        //Внесение данных третьей базы
        settings.setProperty("base3.paths", prop.jTextField5.getText());
        settings.setProperty("base3.patha", prop.jTextField6.getText());
        settings.setProperty("base3.h",prop.jSpinner5.getValue().hashCode());
        settings.setProperty("base3.min",prop.jSpinner6.getValue().hashCode());
        settings.setProperty("base3.name",basename.getBasename(3, null));
        //Внесение данных четвертой базы
        settings.setProperty("base4.paths", prop.jTextField7.getText());
        settings.setProperty("base4.patha", prop.jTextField8.getText());
        settings.setProperty("base4.h",prop.jSpinner7.getValue().hashCode());
        settings.setProperty("base4.min",prop.jSpinner8.getValue().hashCode());
        settings.setProperty("base4.name",basename.getBasename(4, null));
    }

    
    /**
     * A call like getProp("main.key", null) resolves to this overload, because a null cannot bind
     * to the boolean parameter.
     */
    public static String getProp(String proper, String def) throws IOException {
        return settings.getProperty(proper,def);
    }    
    /**
     * Secure.Secure uses this overload for main.firstrun with a false fallback.
     */
    public static boolean getProp(String proper, boolean def) throws IOException {
        return settings.getProperty(proper,def);
    }    
    public static String getAppname() throws IOException {
        return Appname;
    }   
    public static String getVersion() throws IOException {
        return version;
    }
    /**
     * Reads the combo box directly rather than the stored index, so the current selection wins
     * even before it is saved.
     */
    public static int getbyte(){
        return Integer.parseInt(prop.buf.getSelectedItem().toString());
    }
    /**
     * The selected name becomes the ZipOutputStream encoding for entry names in ppack.
     */
    public static String getCodepage(){
        return prop.CP.getSelectedItem().toString();
    }
    
    public static void setProp(String proper, String val) throws IOException {
        settings.setProperty(proper, val);
    }
    
    public static void setProp(String proper, boolean val) throws IOException {
        settings.setProperty(proper, val);
    }
    
}
