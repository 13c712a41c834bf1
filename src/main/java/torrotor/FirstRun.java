/*
 * Collects two strings in text fields and, when the done button is pressed, writes them through
 * iniwr.setProp and then disposes the dialog. The window title is built from iniwr.getAppname(),
 * so building the dialog already reads settings and can throw IOException. The settings button
 * writes nothing; it only triggers a menu item of mainform, and this dialog stays open with
 * whatever is typed.
 */
package torrotor;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

/**
 * Shown by mainform while main.firstrun is set. It stores the licensee and the registration key
 * for Secure, which checks them from the next start on; it checks nothing itself.
 */
public class FirstRun extends JDialog {

    /**
     * The IOException comes from initComponents, where iniwr.getAppname() supplies the title.
     */
    public FirstRun(java.awt.Frame parent, boolean modal) throws IOException {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() throws IOException {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();

        // Closing from the title bar disposes the dialog without calling setProp, so neither field
        // is stored. Only the done button writes them.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(iniwr.getAppname() + ": первый запуск");
        setResizable(false);

        jLabel1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // The html wrapper makes the JLabel render markup, so the <br> splits the welcome text
        // into two lines instead of one wide line.
        jLabel1.setText("<html>Добро пожаловать! Введите имя владельца лицензии и регистрационный ключ,<br>"
                + "затем задайте каталоги для архивации в настройках.</html>");

        jLabel2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setText("Владелец лицензии:");

        jLabel3.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel3.setText("Регистрационный ключ:");

        jButton1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton1.setText("Настройки");
        jButton1.setToolTipText("Открыть настройки приложения");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton2.setText("Готово");
        jButton2.setToolTipText("Сохранить владельца лицензии и ключ");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both text fields start at 300 px and stretch with the dialog. The two buttons keep a
        // fixed 120 px and sit together as a trailing group at the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jTextField1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                            .addComponent(jTextField2, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)))
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Each BASELINE row lines up a label's text with its field's text. Fixed 18 px gaps set
        // off the intro text and the button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );

        pack();
    }

    /**
     * doClick runs every action listener of the static mainform.jMenuItem4, as a real click would,
     * from inside this dialog's handler. This dialog is neither closed nor hidden first.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        mainform.jMenuItem4.doClick();
    }

    /**
     * The licensee is written before the key, and dispose runs only if both writes return. If the
     * second write throws, the licensee may already be stored without the key, and the dialog
     * stays open. Text is stored exactly as typed; empty or blank fields are not checked.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        try {
            iniwr.setProp("main.licensiar", jTextField1.getText());
            iniwr.setProp("main.key", jTextField2.getText());
            dispose();
        } catch (IOException ex) {
            // The failure is only logged at SEVERE with no message, so the user sees nothing
            // except that the dialog did not close.
            Logger.getLogger(FirstRun.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Variables declaration - do not modify
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    /**
     * The text written under main.licensiar.
     */
    private JTextField jTextField1;
    /**
     * The text written under main.key.
     */
    private JTextField jTextField2;
    // End of variables declaration
}
