package torrotor;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.Comparator;
import java.util.Properties;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.function.ThrowingRunnable;

/**
 * Drives the program as a user would: starts it as Main does in the tests' scratch folder (the
 * surefire working folder) and answers the dialogs it opens.
 */
class Driver {

    /** Writes prop.xml in the scratch folder: main.firstrun=true plus the given key/value pairs. */
    static void writeSettings(String... pairs) throws IOException {
        Properties settings = new Properties();
        settings.setProperty("main.firstrun", "true");
        for (int i = 0; i < pairs.length; i += 2) {
            settings.setProperty(pairs[i], pairs[i + 1]);
        }
        try (OutputStream out = new FileOutputStream("prop.xml")) {
            settings.storeToXML(out, null);
        }
    }

    static Properties settings() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("prop.xml")) {
            settings.loadFromXML(in);
        }
        return settings;
    }

    /** Runs Main.main on the first-run path, closing the FirstRun dialog it opens. */
    static mainform start() throws Exception {
        Future<Object> firstRun = when(FirstRun.class::isInstance, window -> {
            window.dispose();
            return null;
        });
        Main.main(new String[0]);
        firstRun.get(30, TimeUnit.SECONDS);
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof mainform && frame.isShowing()) {
                return (mainform) frame;
            }
        }
        throw new AssertionError("the main window is not showing");
    }

    /** Waits for a showing window that holds a part matching which, then acts on it on the EDT. */
    static <T> Future<T> when(Predicate<Component> which, Function<Window, T> act) {
        FutureTask<T> task = new FutureTask<>(() -> {
            for (int tries = 0; tries < 300; tries++) {
                for (Window window : Window.getWindows()) {
                    if (window.isShowing() && find(window, which) != null) {
                        // A dialog shown off the EDT shows a moment before its modal loop starts;
                        // closed in that moment, it leaves the loop waiting for ever.
                        Thread.sleep(300);
                        FutureTask<T> onEdt = new FutureTask<>(() -> act.apply(window));
                        SwingUtilities.invokeLater(onEdt);
                        return onEdt.get();
                    }
                }
                Thread.sleep(100);
            }
            throw new AssertionError("no such window showed");
        });
        new Thread(task).start();
        return task;
    }

    /** Answers the next JOptionPane with option and gives back its message. */
    static Future<String> answer(int option) {
        return when(JOptionPane.class::isInstance, window -> {
            JOptionPane pane = (JOptionPane) find(window, JOptionPane.class::isInstance);
            pane.setValue(option);
            return String.valueOf(pane.getMessage());
        });
    }

    static Component find(Component component, Predicate<Component> which) {
        if (which.test(component)) {
            return component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                Component found = find(child, which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A private control of a form, by its field name. */
    @SuppressWarnings("unchecked")
    static <T> T part(Object form, String name) {
        try {
            Field field = form.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(form);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 200 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs action and asserts that it ends the program; the exit is trapped. */
    @SuppressWarnings("removal")
    static void assertExits(ThrowingRunnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // JFrame.setDefaultCloseOperation(EXIT_ON_CLOSE) asks too; only a real exit is trapped.
                if (StackWalker.getInstance().walk(frames -> frames.anyMatch(frame -> frame.getMethodName().equals("exit")
                        && frame.getClassName().equals("java.lang.Runtime")))) {
                    throw new SecurityException("exit " + status);
                }
            }
        });
        try {
            assertThrows(SecurityException.class, action);
        } finally {
            System.setSecurityManager(null);
        }
    }

    /** A new folder in the scratch folder holding the given files (name, text, name, text ...). */
    static File folder(String name, String... files) throws IOException {
        File folder = new File(name);
        if (folder.exists()) {
            try (Stream<Path> old = Files.walk(folder.toPath())) {
                old.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        for (int i = 0; i < files.length; i += 2) {
            File file = new File(folder, files[i]);
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), files[i + 1]);
        }
        folder.mkdirs();
        return folder;
    }
}
