/*
 * Stand-in for the outside library ixdbc_main, which no registry serves: only the members that
 * Xjaa calls. The settings file is a java.util.Properties file in XML form; every setProperty
 * writes it at once.
 */
package ixdbc_main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropIni {
    private final File file;
    private final Properties props = new Properties();

    /** A file that does not exist yet holds no values. */
    public PropIni(String file) throws IOException {
        this.file = new File(file);
        if (this.file.exists()) {
            try (InputStream in = new FileInputStream(this.file)) {
                props.loadFromXML(in);
            }
        }
    }

    public String getProperty(String key, String def) {
        return props.getProperty(key, def);
    }

    public boolean getProperty(String key, boolean def) {
        String value = props.getProperty(key);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    public int getProperty(String key, int def) {
        String value = props.getProperty(key);
        return value == null ? def : Integer.parseInt(value);
    }

    public void setProperty(String key, String value) throws IOException {
        props.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file)) {
            props.storeToXML(out, null);
        }
    }

    public void setProperty(String key, boolean value) throws IOException {
        setProperty(key, String.valueOf(value));
    }

    public void setProperty(String key, int value) throws IOException {
        setProperty(key, String.valueOf(value));
    }
}
