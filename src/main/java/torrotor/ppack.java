package torrotor;

import java.awt.TrayIcon;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.JOptionPane;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

public class ppack implements Runnable {
    /**
     * The buffer size is read from the combo box once, when this object is created. Later changes
     * affect only new ppack instances.
     */
    private byte[] buf = new byte[iniwr.getbyte()];
    /**
     * Recursively adds every file under dir. Entry names are dirPrefix plus the relative path
     * joined with File.separator.
     */
    private void addDir(ZipOutputStream zos, File dir, String dirPrefix) throws IOException {
        // listFiles returns null for an unreadable directory, and the loop then throws
        // NullPointerException.
        File[] files = dir.listFiles();
        // val counts buffer-sized writes within this directory call only. Each recursive call
        // starts again at 0 on the progress bar.
        int val=0;
        for (File file : files) {
            if (file.isDirectory()) {
            addDir(zos, file, dirPrefix + file.getName() + File.separator);
            continue;
        }
        System.out.println("Архивируется файл: " + file);
        FileInputStream fis = new FileInputStream(file);
            zos.putNextEntry(new ZipEntry(dirPrefix + file.getName()));
            // read returns -1 at end of file, so an empty file produces an entry with no data.
            for (int len; (len = fis.read(buf)) >= 0;){
                zos.write(buf, 0, len);
                val=val+1;
                mainform.jProgressBar1.setValue(val);
            }
            
            fis.close();
        }
    }
    @Override
    public void run()
   {
      try {
        FileOutputStream dest = new FileOutputStream(mainform.jTextField1.getText());
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(dest));
        // The file-name encoding comes from the code page combo, so entry names depend on that
        // setting.
        zos.setEncoding(iniwr.getCodepage());
        File dir = new File(mainform.jTextField2.getText());
        zos.setMethod(ZipOutputStream.DEFLATED);
        // The level comes from the compression spinner and must be a valid Deflater level, 0 to 9.
        zos.setLevel(prop.jSpinner9.getValue().hashCode());
        if (!dir.exists() || !dir.isDirectory()) {
            JOptionPane.showMessageDialog(null,"Ошибка. Обратитесь к администратору системы. Не найден путь! ", iniwr.getAppname(), JOptionPane.ERROR_MESSAGE);
            // The output stream is closed before returning, so the archive file is still written.
            zos.close();
            return;
        }
        // Entry names therefore start with the separator, for example "\sub\a.txt" on Windows.
        String dirPrefix = File.separator + "";
        addDir(zos, dir, dirPrefix);
        zos.close();
        mainform.jProgressBar1.setValue(0);
        if (mainform.ico) {
            mainform.trayIcon.displayMessage("Заархивировано", "Архивация одной из баз по расписанию завершена", TrayIcon.MessageType.INFO);
        } else { JOptionPane.showMessageDialog(null,"Архивация завершена. Создан файл  "+mainform.jTextField1.getText(), "Завершено Xjaa", JOptionPane.INFORMATION_MESSAGE);}
        // Old archives are removed only after a successful archive run.
        delold();
    }
    catch (IOException e) {JOptionPane.showMessageDialog(null,"Ошибка. Обратитесь к администратору системы " +e, "Ошибка. ", JOptionPane.ERROR_MESSAGE);
    } 
   }
    
    /**
     * Derives the name of an older archive by replacing each occurrence of today's day number.
     * With day 15 and arday 10, "arch_15.zip" becomes "arch_5.zip".
     */
    private void delold() throws IOException{
        String fname=mainform.jTextField1.getText();
        // день месяца из строки вида "5 Jan 2010 ..." (без ведущего нуля)
        int cur = Integer.parseInt(Calendar.getInstance().getTime().toGMTString().substring(0, 2).trim());
        // Every occurrence of the day digits in the full path is replaced. If the day is smaller
        // than arday, the result contains a negative number.
        fname=fname.replace(String.valueOf(cur), String.valueOf(cur-Integer.parseInt(iniwr.getProp("main.arday","10"))));
        File old = new File (fname);
        // A path without the day number names the archive just made, which is kept.
        if (!fname.equals(mainform.jTextField1.getText()) && old.delete()){
            JOptionPane.showMessageDialog(null,"Текущая очистка завершена. Удален файл  "+fname, "Завершено Xjaa", JOptionPane.INFORMATION_MESSAGE);
        }        
    }

}
