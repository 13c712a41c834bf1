/*
 * Checks the exit path: after a settings spinner and the two archiver-mode fields are changed,
 * confirming the exit question from jButton1 should close the form and save the settings.
 * iniwr.startini should then read the two field values back into the same static fields, so both
 * field changes are expected to outlive the exit.
 */
package torrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static torrotor.Driver.answer;
import static torrotor.Driver.part;

import java.util.Properties;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitSavesTheSettingsAndTheNextStartLoadsThem() throws Exception {
        Driver.writeSettings();
        mainform form = Driver.start();
        prop.jSpinner9.setValue(9);
        mainform.jTextField1.setText("arch-x.zip");
        mainform.jTextField2.setText("src-x");

        // The answer is set up before the click because the confirmation appears during doClick;
        // the future is expected to yield the question text checked below, while assertExits
        // expects the click to end the program.
        Future<String> confirm = answer(JOptionPane.OK_OPTION);
        Driver.assertExits(() -> ((AbstractButton) part(form, "jButton1")).doClick());
        assertEquals("Завершить работу программы?", confirm.get(30, TimeUnit.SECONDS));
        assertFalse(form.isDisplayable());
        Properties saved = Driver.settings();
        assertEquals("false", saved.getProperty("main.firstrun"));
        assertEquals("9", saved.getProperty("main.compliv"));

        // The fields are emptied first so that the values seen after startini can only have come
        // from the saved settings.
        mainform.jTextField1.setText("");
        mainform.jTextField2.setText("");
        iniwr.startini();
        assertEquals("arch-x.zip", mainform.jTextField1.getText());
        assertEquals("src-x", mainform.jTextField2.getText());
    }
}
