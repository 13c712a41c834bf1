package torrotor;

import java.awt.TrayIcon;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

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
     * joined with "/", as the zip format asks.
     */
    private void addDir(ZipOutputStream zos, File dir, String dirPrefix) throws IOException {
        // listFiles returns null for an unreadable directory: the run ends with the error message.
        File[] files = dir.listFiles();
        if (files == null) throw new IOException("Нет доступа к каталогу " + dir);
        // val counts buffer-sized writes within this directory call only. Each recursive call
        // starts again at 0 on the progress bar.
        int val=0;
        for (File file : files) {
            if (file.isDirectory()) {
            addDir(zos, file, dirPrefix + file.getName() + "/");
            continue;
        }
        System.out.println("Архивируется файл: " + file);
        FileInputStream fis = new FileInputStream(file);
            zos.putNextEntry(new ZipEntry(dirPrefix + file.getName()));
            // read returns -1 at end of file, so an empty file produces an entry with no data.
            try {
                for (int len; (len = fis.read(buf)) >= 0;){
                    zos.write(buf, 0, len);
                    val=val+1;
                    mainform.jProgressBar1.setValue(val);
                }
            } finally {
                fis.close();
            }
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
        // Entry names are relative, for example "sub/a.txt", on every system.
        try {
            addDir(zos, dir, "");
        } finally {
            zos.close();
        }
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
     * Derives the name of an older archive by replacing today's date in it with the date arday
     * days earlier. With arday 10, "base 5 Jan 2010 .zip" becomes "base 26 Dec 2009 .zip".
     */
    private void delold() throws IOException{
        String fname=mainform.jTextField1.getText();
        // дата из строки вида "5 Jan 2010 ..." (без ведущего нуля), как в имени архива
        Date now = Calendar.getInstance().getTime();
        String cur = now.toGMTString();
        String before = new Date(now.getTime()-Integer.parseInt(iniwr.getProp("main.arday","10"))*86400000L).toGMTString();
        // Only the date written in the archive name is replaced, across months and years too.
        fname=fname.replace(cur.substring(0, cur.indexOf(':')-2), before.substring(0, before.indexOf(':')-2));
        File old = new File (fname);
        // A path without today's date names the archive just made, which is kept.
        if (!fname.equals(mainform.jTextField1.getText()) && old.delete()){
            JOptionPane.showMessageDialog(null,"Текущая очистка завершена. Удален файл  "+fname, "Завершено Xjaa", JOptionPane.INFORMATION_MESSAGE);
        }        
    }

}
