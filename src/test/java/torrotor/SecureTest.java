/*
 * Checks the start-up key check: settings with first run off and a key of only 7 characters should
 * make Main.main show a not-registered warning and then end the program.
 */
package torrotor;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

import org.junit.Test;

public class SecureTest {

    @Test
    public void aKeyShorterThan25CharactersEndsTheProgramAtStart() throws Exception {
        Driver.writeSettings("main.firstrun", "false", "minimiz.enabled", "false",
                "main.licensiar", "ООО Ромашка", "main.key", "2098-10");
        // The warning appears while Main.main runs, so its answer must be set up before the call.
        Future<String> warning = Driver.answer(JOptionPane.OK_OPTION);
        Driver.assertExits(() -> Main.main(new String[0]));
        assertTrue(warning.get(30, TimeUnit.SECONDS).startsWith("Программма не зарегистрирована"));
    }
}
