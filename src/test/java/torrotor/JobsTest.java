/*
 * Drives the main window through its jobs on one form that is started once for the whole class.
 * The jobs are first-run registration, editing settings, archiving, cleaning up and restoring a
 * catalog, archiver mode, timed archiving, hiding to the tray, the About and Help windows, and
 * file encryption. Modal windows are answered by handlers set up with answer or when before the
 * click that opens them, and their futures are read afterwards with a 30-second limit. The
 * settings file and the work folders live in the working directory and are shared, so a test may
 * depend on what an earlier one left, such as today's archive of src-b or the catalog count.
 */
package torrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static torrotor.Driver.answer;
import static torrotor.Driver.find;
import static torrotor.Driver.folder;
import static torrotor.Driver.part;
import static torrotor.Driver.settings;
import static torrotor.Driver.waitFor;
import static torrotor.Driver.when;

import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the main window, on one form started as Main starts it, on its first run. */
public class JobsTest {
    /**
     * Shared by every test; the tests leave it open and on the first tab so that the next test
     * finds it ready.
     */
    private static mainform form;

    @BeforeClass
    public static void start() throws Exception {
        // main.baseV 2 limits the form to the first two catalogs, although base4 also has paths,
        // and main.arday 10 is how many days of archives to keep.
        Driver.writeSettings("main.baseV", "2", "main.arday", "10",
                "base1.name", "Бухгалтерия", "base1.paths", "src-a", "base1.patha", "arch-a",
                "base2.name", "Склад", "base2.paths", "src-b", "base2.patha", "arch-b",
                "base4.paths", "src-d", "base4.patha", "arch-d");
        // Arguments after the folder name are file-name and content pairs, so src-a gets x.txt and
        // sub/y.txt, which lets the zip test check a nested entry.
        folder("src-a", "x.txt", "дебет", "sub/y.txt", "кредит");
        folder("arch-a");
        folder("src-b", "b.txt", "склад");
        folder("arch-b");
        folder("src-d", "d.txt", "d");
        folder("arch-d");
        form = Driver.start();
    }

    /** "<archive folder>/<name> <d MMM yyyy> .zip" for today, or for days earlier. */
    private static File archive(String folder, String name, int daysEarlier) {
        // The factor is a long because 86400000 as an int times 25 days or more would overflow;
        // toGMTString gives "d MMM yyyy HH:mm:ss GMT", so the first three space-separated parts
        // are day, month and year.
        String[] date = new Date(System.currentTimeMillis() - daysEarlier * 86400000L).toGMTString().split(" ");
        return new File(folder, name + " " + date[0] + " " + date[1] + " " + date[2] + " .zip");
    }

    private static void click(String control) {
        ((AbstractButton) part(form, control)).doClick();
    }

    @Test
    public void startShowsTheFormWithTheCatalogsFromTheSettings() {
        assertTrue(form.isShowing());
        assertEquals("Автоархиватор Xjaa Acmesoft 2018", form.getTitle());
        // Three tabs are expected, and the archiver-mode tab is index 2, as used further down.
        assertEquals(3, ((JTabbedPane) find(form, JTabbedPane.class::isInstance)).getTabCount());
        assertEquals("Бухгалтерия", mainform.jRadioButton1.getText());
        assertEquals("Склад", mainform.jRadioButton2.getText());
        // The fourth catalog stays hidden because main.baseV is 2.
        assertFalse(mainform.jRadioButton4.isVisible());
        assertEquals("src-a", prop.jTextField1.getText());
    }

    @Test
    public void firstRunStoresTheLicenseeAndTheKey() throws Exception {
        // The handler fills the licensee and the key and confirms; it is registered before
        // showFirst so that it is ready when the window opens.
        Future<Object> enter = when(FirstRun.class::isInstance, window -> {
            ((JTextField) part(window, "jTextField1")).setText("ООО Ромашка");
            ((JTextField) part(window, "jTextField2")).setText("не ключ");
            ((AbstractButton) part(window, "jButton2")).doClick();
            return null;
        });
        form.showFirst();
        enter.get(30, TimeUnit.SECONDS);
        assertEquals("ООО Ромашка", settings().getProperty("main.licensiar"));
        assertEquals("не ключ", settings().getProperty("main.key"));
    }

    @Test
    public void settingsAreSavedAndShownWhileTheSchedulerWaits() throws Exception {
        Future<Boolean> edit = when(prop.class::isInstance, window -> {
            // Read while the settings window is open, so the returned flag records whether the
            // scheduler was stopped during editing.
            boolean schedulerStopped = !timer.timer.isRunning();
            prop.jTextField11.setText("Касса");
            // The spinner sets the number of catalogs, which the assertions expect to see saved as
            // main.baseV "3".
            prop.jSpinner10.setValue(3);
            ((AbstractButton) part(window, "jButton1")).doClick();
            return schedulerStopped;
        });
        mainform.jMenuItem4.doClick();
        assertTrue(edit.get(30, TimeUnit.SECONDS));
        assertEquals("Касса", settings().getProperty("base3.name"));
        assertEquals("3", settings().getProperty("main.baseV"));
        assertEquals("Касса", mainform.jRadioButton3.getText());
        assertTrue(mainform.jRadioButton3.isVisible());
        assertFalse(mainform.jRadioButton4.isVisible());
        // An empty task run on the event thread lets any work already queued there, such as
        // restarting the timer, finish before isRunning is checked.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(timer.timer.isRunning());
    }

    @Test
    public void archiveZipsTheCatalogAndDeletesTheArchiveOfDaysToKeepAgo() throws Exception {
        // 10 days before the 7th of December is in November.
        File old = archive("arch-a", "Бухгалтерия", 10);
        // With main.arday 10, an archive named for ten days ago is the one the cleanup is expected
        // to delete.
        Files.writeString(old.toPath(), "old");
        Future<String> done = answer(JOptionPane.OK_OPTION);
        mainform.jRadioButton1.setSelected(true);
        mainform.jButton9.doClick();
        assertTrue(done.get(30, TimeUnit.SECONDS).startsWith("Архивация завершена"));
        // Cleanup reports in a second dialog after the archiving message, so its answer is set up
        // only once the first dialog has been answered.
        assertTrue(answer(JOptionPane.OK_OPTION).get(30, TimeUnit.SECONDS).startsWith("Текущая очистка завершена"));
        assertFalse(old.exists());
        try (ZipFile zip = new ZipFile(archive("arch-a", "Бухгалтерия", 0))) {
            List<String> names = Collections.list(zip.entries()).stream().map(e -> e.getName()).sorted().toList();
            // Entry names are relative to the catalog folder, and sub/y.txt shows that subfolders
            // are included.
            assertEquals(List.of("sub/y.txt", "x.txt"), names);
            assertEquals("кредит", new String(zip.getInputStream(zip.getEntry("sub/y.txt")).readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void restoreUnpacksTheChosenArchiveIntoTheCatalog() throws Exception {
        // Archiving src-b first makes sure today's archive exists to restore from, and deleting
        // b.txt means only the restore can bring it back.
        Future<String> archived = answer(JOptionPane.OK_OPTION);
        mainform.jRadioButton2.setSelected(true);
        mainform.jButton9.doClick();
        archived.get(30, TimeUnit.SECONDS);
        File restored = new File("src-b", "b.txt");
        assertTrue(restored.delete());

        // The handler records the folder the chooser opens in, which is expected to be the
        // catalog's archive folder arch-b, and then approves today's archive.
        Future<File> chosen = when(JFileChooser.class::isInstance, window -> {
            JFileChooser chooser = (JFileChooser) find(window, JFileChooser.class::isInstance);
            File folder = chooser.getCurrentDirectory();
            chooser.setSelectedFile(archive("arch-b", "Склад", 0).getAbsoluteFile());
            chooser.approveSelection();
            return folder;
        });
        Future<String> done = answer(JOptionPane.OK_OPTION);
        click("jButton10");
        // Canonical files are compared because the chooser may hold an absolute path while arch-b
        // is relative.
        assertEquals(new File("arch-b").getCanonicalFile(), chosen.get(30, TimeUnit.SECONDS).getCanonicalFile());
        assertTrue(done.get(30, TimeUnit.SECONDS).startsWith("Восстановление из файла.. завершено"));
        assertEquals("склад", Files.readString(restored.toPath()));
    }

    @Test
    public void archiverModeZipsAFolderAndUnpacksTheFile() throws Exception {
        folder("src-m", "m.txt", "режим");
        folder("out-m");
        JTabbedPane tabs = (JTabbedPane) find(form, JTabbedPane.class::isInstance);
        Future<String> confirm = answer(JOptionPane.OK_OPTION);
        // Switching to tab 2 asks a confirmation; answering OK is expected to keep the tab
        // selected.
        tabs.setSelectedIndex(2);
        assertTrue(confirm.get(30, TimeUnit.SECONDS).startsWith("Режим архиватора"));
        assertEquals(2, tabs.getSelectedIndex());

        mainform.jTextField1.setText("arch-m.zip");
        mainform.jTextField2.setText("src-m");
        Future<String> archived = answer(JOptionPane.OK_OPTION);
        click("jButton2");
        assertTrue(archived.get(30, TimeUnit.SECONDS).startsWith("Архивация завершена"));
        // In archiver mode jTextField2 is the source folder when archiving and the target folder
        // when restoring.
        mainform.jTextField2.setText("out-m");
        Future<String> restored = answer(JOptionPane.OK_OPTION);
        click("jButton3");
        assertTrue(restored.get(30, TimeUnit.SECONDS).startsWith("Восстановление из файла.. завершено"));
        assertEquals("режим", Files.readString(new File("out-m", "m.txt").toPath()));
        // Returning to tab 0 leaves the form in catalog mode for the other tests.
        tabs.setSelectedIndex(0);
    }

    @Test
    public void theTimerArchivesTheCatalogDueNowWithinTheNumberOfCatalogs() throws Exception {
        // arch-b and arch-d are set up again so that today's archive from the restore test is not
        // mistaken for one made by the timer, and arch-d can be expected empty.
        folder("arch-b");
        folder("arch-d");
        Date now = Calendar.getInstance().getTime();
        // The timer is stopped so that it cannot tick on its own while the schedule is changed;
        // its listener is called directly instead.
        timer.tstop();
        try {
            // Both schedule spinner pairs are set to the current hour and minute so that a tick
            // now finds a catalog due.
            prop.jSpinner3.setValue(now.getHours());
            prop.jSpinner4.setValue(now.getMinutes());
            prop.jSpinner7.setValue(now.getHours());
            prop.jSpinner8.setValue(now.getMinutes());
            Future<String> done = answer(JOptionPane.OK_OPTION);
            timer.timer.getActionListeners()[0].actionPerformed(null);
            assertTrue(done.get(30, TimeUnit.SECONDS).startsWith("Архивация завершена"));
            assertTrue(archive("arch-b", "Склад", 0).delete());
            // Catalog 4 has a folder and paths, but it lies beyond the number of catalogs, so the
            // timer is expected to leave arch-d empty.
            assertEquals(0, new File("arch-d").list().length);
            // A second tick within the same minute archives nothing again.
            Future<String> again = answer(JOptionPane.OK_OPTION);
            timer.timer.getActionListeners()[0].actionPerformed(null);
            // The second tick gets a second to produce an archive, then the unused answer is
            // cancelled.
            Thread.sleep(1000);
            again.cancel(true);
            assertFalse(archive("arch-b", "Склад", 0).exists());
        } finally {
            // Moving both schedules one minute ahead before restarting the timer keeps it from
            // archiving again during later tests.
            prop.jSpinner4.setValue(now.getMinutes() + 1);
            prop.jSpinner8.setValue(now.getMinutes() + 1);
            timer.tstart();
        }
    }

    @Test
    public void hideMovesTheWindowToTheTrayAndTheTrayIconBringsItBack() throws Exception {
        // As for a user, the window manager has given the window focus before Скрыть is clicked.
        waitFor(form::isActive);
        click("jButton11");
        // Hiding is expected to make the window invisible and to add the form's trayIcon to the
        // system tray.
        waitFor(() -> !form.isVisible() && Arrays.asList(SystemTray.getSystemTray().getTrayIcons()).contains(mainform.trayIcon));
        SwingUtilities.invokeAndWait(() -> {
            // Calling the icon's action listeners on the event thread plays the part of a click on
            // the tray icon.
            for (ActionListener listener : mainform.trayIcon.getActionListeners()) {
                listener.actionPerformed(new ActionEvent(mainform.trayIcon, ActionEvent.ACTION_PERFORMED, null));
            }
        });
        // Restoring is expected to show the window again, clear mainform.ico and remove the icon
        // from the tray.
        waitFor(() -> form.isVisible() && !mainform.ico && SystemTray.getSystemTray().getTrayIcons().length == 0);
    }

    @Test
    public void aboutShowsTheProgramNameAndVersion() throws Exception {
        Future<String> about = when(AboutBoxx.class::isInstance, window -> {
            // The two label texts are joined with one space, giving the name and version string
            // compared below.
            String text = ((JLabel) part(window, "jLabel1")).getText() + " " + ((JLabel) part(window, "jLabel2")).getText();
            ((AbstractButton) part(window, "jButton1")).doClick();
            return text;
        });
        click("jMenuItem1");
        assertEquals("Автоархиватор Xjaa Версия: 0.10_CR1", about.get(30, TimeUnit.SECONDS));
    }

    @Test
    public void helpShowsTheHelpPage() throws Exception {
        click("jMenuItem6");
        // The Help window is found after the menu click, its text is read and it is hidden; the
        // text should describe archiver mode.
        String page = when(Help.class::isInstance, window -> {
            Document document = ((JEditorPane) part(window, "jEditorPane1")).getDocument();
            window.setVisible(false);
            try {
                return document.getText(0, document.getLength());
            } catch (BadLocationException e) {
                throw new AssertionError(e);
            }
        }).get(30, TimeUnit.SECONDS);
        assertTrue(page.contains("Режим архиватора"));
    }

    @Test
    public void cryptWritesTheFileEncryptedWithAes() throws Exception {
        File plain = new File("plain.txt");
        Files.writeString(plain.toPath(), "Секретные данные бухгалтерии");
        Future<String> done = answer(JOptionPane.OK_OPTION);
        Crypt.crypt("plain.txt", "plain.txt_ixecd");
        assertEquals("Успешно зашифровано", done.get(30, TimeUnit.SECONDS));
        byte[] encrypted = Files.readAllBytes(new File("plain.txt_ixecd").toPath());
        // Padding rounds the size up to whole 16-byte blocks and adds a full block when the size
        // is already a multiple: the 54 UTF-8 bytes of the text give 64.
        assertEquals((plain.length() / 16 + 1) * 16, encrypted.length);
        assertFalse(new String(encrypted, "UTF-8").contains("Секретные"));
    }
}
