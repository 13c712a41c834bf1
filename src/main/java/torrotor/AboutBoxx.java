/*
 * Shows a fixed-size dialog with the program name and version, both read through iniwr when the
 * dialog is built, plus a fixed credit line. A single close button hides the dialog.
 */
package torrotor;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

public class AboutBoxx extends JDialog {

    /**
     * Every control is built and laid out before the constructor returns. The IOException comes
     * from initComponents, which asks iniwr for the name and the version.
     */
    public AboutBoxx(java.awt.Frame parent, boolean modal) throws IOException {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() throws IOException {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jButton1 = new JButton();

        // Closing from the title bar only hides the dialog, as the button does. The same instance
        // can be shown again with setVisible(true), still carrying the name and version it read
        // when it was built.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setTitle("О программе");
        setResizable(false);

        // Style 1 is Font.BOLD and 0 is Font.PLAIN, so only the program name is bold, at 14 pt
        // against 12 pt for the rest.
        jLabel1.setFont(new Font("Dialog", 1, 14)); // NOI18N
        jLabel1.setText(iniwr.getAppname());

        jLabel2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setText("Версия: " + iniwr.getVersion());

        jLabel3.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel3.setText("Acmesoft 2018");

        jButton1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton1.setText("Закрыть");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // All four controls share one leading column, and the button is aligned to its trailing
        // edge, under the right end of the widest label. The right gap prefers 40 px and may grow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jButton1, Alignment.TRAILING))
                .addContainerGap(40, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addGap(18, 18, 18)
                .addComponent(jButton1)
                .addContainerGap())
        );

        // The dialog is not resizable and gets no explicit size, so pack alone gives it the
        // preferred size of the layout.
        pack();
    }

    /**
     * The dialog is hidden rather than disposed, which keeps it ready to be shown again.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    // Variables declaration - do not modify
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    // End of variables declaration
}
