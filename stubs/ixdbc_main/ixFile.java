/*
 * Stand-in for the outside library ixdbc_main, which no registry serves: only the members that
 * Xjaa calls. Ext "zip" chooses .zip files, ext "" chooses a folder; the last argument, which
 * every caller passes as "", is not used.
 */
package ixdbc_main;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ixFile {

    /** Puts the chosen path into field; a cancelled chooser leaves it as it was. */
    public void runFileChooser(JTextField field, String ext, String s) {
        String path = runFileChooserString(field.getText(), ext, s);
        if (!path.isEmpty()) {
            field.setText(path);
        }
    }

    /** Opens the chooser in dir and returns the chosen path, or "" when it is cancelled. */
    public String runFileChooserString(String dir, String ext, String s) {
        JFileChooser chooser = new JFileChooser(dir);
        if (ext.isEmpty()) {
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        } else {
            chooser.setFileFilter(new FileNameExtensionFilter("*." + ext, ext));
        }
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
            return "";
        }
        return chooser.getSelectedFile().getPath();
    }
}
