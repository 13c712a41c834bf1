/*
 * Builds a read-only HTML viewer whose whole page is loaded from a classpath resource as UTF-8
 * while the dialog is built. A close button hides the dialog. The page is read once, so a reused
 * instance shows the text loaded at construction.
 */
package torrotor;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

/**
 * Shows the help page /help/help.html from the program's resources.
 */
public class Help extends JDialog {

    /**
     * An IOException here means the help resource could not be read while building the dialog.
     */
    public Help(java.awt.Frame parent, boolean modal) throws IOException, URISyntaxException {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() throws IOException {

        jScrollPane1 = new JScrollPane();
        jEditorPane1 = new JEditorPane();
        jButton1 = new JButton();

        // Hiding instead of disposing lets a caller show the same instance again without reloading
        // the page.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setTitle("Помощь");

        jEditorPane1.setEditable(false);
        jEditorPane1.setContentType("text/html");
        // try-with-resources closes the stream once the bytes are read. The whole page is read
        // into memory and decoded as UTF-8 explicitly, so the platform's default charset plays no
        // part.
        try (InputStream in = getClass().getResourceAsStream("/help/help.html")) {
            jEditorPane1.setText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // setText leaves the caret wherever loading put it. Moving it to 0 makes the scroll pane
        // open at the top of the page.
        jEditorPane1.setCaretPosition(0);
        jScrollPane1.setViewportView(jEditorPane1);

        jButton1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton1.setText("Закрыть");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane prefers 520 by 400 px and takes all extra space when the dialog is
        // resized. The button stays right-aligned beneath it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
                    .addComponent(jButton1))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Hidden, not disposed, matching the title-bar behaviour set above.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    // Variables declaration - do not modify
    private JButton jButton1;
    private JEditorPane jEditorPane1;
    private JScrollPane jScrollPane1;
    // End of variables declaration
}
