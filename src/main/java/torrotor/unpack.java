/*
 * Extracts each file entry of the zip archive named in one mainform text field into the folder
 * named in another, decoding entry names with the codepage from iniwr. It is a Runnable, and it
 * updates mainform's progress bar from whichever thread runs it. Each file is copied through one
 * buffer sized by iniwr.getbyte(). Both success and any exception end in a message dialog, and the
 * archive is closed either way.
 */
package torrotor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;

import javax.swing.JOptionPane;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class unpack implements Runnable {

    @Override
    public void run() {

        // *************************************************************************************************  распаковка

        String inFilename = mainform.jTextField1.getText();
        // Counts buffer reads across the whole run and is never reset, so after the first entry
        // the bar continues from the running total.
        int val = 0;
        // Declared outside the try so the finally block can reach it.
        ZipFile zf = null;
        try {

            zf = new ZipFile(inFilename, iniwr.getCodepage());
            Enumeration<ZipEntry> zipEntries = zf.getEntries();
            while (zipEntries.hasMoreElements()) {
                ZipEntry ze = zipEntries.nextElement();
                String name = ze.getName();
                System.out.println(name);
                // Only files are written; folders appear through mkdirs for the files inside them,
                // so empty directories are not created.
                if (ze.isDirectory()) {
                    System.out.println(name);
                    mainform.jProgressBar1.setValue(0);
                    continue;
                }

                InputStream input = zf.getInputStream(ze);
                int size;

                // The entry name is resolved inside the target folder, with or without a leading
                // separator and whether or not the folder text ends with one.
                File file = new File(mainform.jTextField2.getText(), name);
                // skip entries whose names would place them outside the target directory
                if (!file.getCanonicalFile().toPath().startsWith(new File(mainform.jTextField2.getText()).getCanonicalFile().toPath())) {
                    input.close();
                    mainform.jProgressBar1.setValue(0);
                    continue;
                }
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                FileOutputStream output = new FileOutputStream(file);

                try {
                    // read returns -1 at the end of the entry. A 10,000-byte entry with a
                    // 4,096-byte buffer needs at least three reads.
                    while ((size = input.read(buf)) >= 0) {
                        output.write(buf, 0, size);
                        val = val + 1;
                        mainform.jProgressBar1.setValue(val);
                    }
                } finally {
                    output.close();
                    input.close();
                }
                mainform.jProgressBar1.setValue(0);
            }

            JOptionPane.showMessageDialog(null, "Восстановление из файла.. завершено. Распаковано в директорию  " + mainform.jTextField2.getText(), "Завершено Xjaa ", JOptionPane.INFORMATION_MESSAGE);
            mainform.jProgressBar1.setValue(0);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Ошибка. Обратитесь к администратору системы: " + ex.toString(), "Ошибка. ", JOptionPane.ERROR_MESSAGE);
        } finally {
            ZipFile.closeQuietly(zf);
        }
    }
    //************************************************************************************  распаковка  en

    private byte[] buf = new byte[iniwr.getbyte()];
}
