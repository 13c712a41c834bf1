/*
 * Builds the settings window and hands its controls to other classes through static fields. The
 * constructor runs initComponents, which creates every control, lays out four catalog panels
 * through catalogPanel and one general panel, then packs. Changing the catalog-count spinner calls
 * baseView.setView at once. The save button calls iniwr.saveini, then
 * basename.setBaselable(false), then disposes. Any disposal, whether from saving or from the title
 * bar, fires windowClosed, which calls timer.tstart.
 */
package torrotor;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The settings dialog. Its controls are static, because iniwr, basename, baseView, timer and
 * ppack read them through the class. For catalog N, text field 2N-1 is the folder to archive,
 * 2N the folder for its archives and 8+N its name; spinner 2N-1 is the hour and 2N the minute.
 */
public class prop extends JDialog {

    /**
     * Each new prop reassigns every static control. Classes that read prop's fields from then on
     * see this instance's controls, and those of any earlier instance are no longer reachable
     * through prop.
     */
    public prop(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * CP and buf are raw JComboBox values, so setModel with a raw DefaultComboBoxModel is an
     * unchecked call; the annotation silences those warnings.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel8 = new JPanel();
        jPanel9 = new JPanel();
        jPanel10 = new JPanel();
        jPanel11 = new JPanel();
        jPanel12 = new JPanel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        jTextField5 = new JTextField();
        jTextField6 = new JTextField();
        jTextField7 = new JTextField();
        jTextField8 = new JTextField();
        jTextField9 = new JTextField();
        jTextField10 = new JTextField();
        jTextField11 = new JTextField();
        jTextField12 = new JTextField();
        // Odd spinners are hours (0–23) and even ones minutes (0–59). Each starts at 1, so an
        // untouched catalog shows 1:01.
        jSpinner1 = new JSpinner(new SpinnerNumberModel(1, 0, 23, 1));
        jSpinner2 = new JSpinner(new SpinnerNumberModel(1, 0, 59, 1));
        jSpinner3 = new JSpinner(new SpinnerNumberModel(1, 0, 23, 1));
        jSpinner4 = new JSpinner(new SpinnerNumberModel(1, 0, 59, 1));
        jSpinner5 = new JSpinner(new SpinnerNumberModel(1, 0, 23, 1));
        jSpinner6 = new JSpinner(new SpinnerNumberModel(1, 0, 59, 1));
        jSpinner7 = new JSpinner(new SpinnerNumberModel(1, 0, 23, 1));
        jSpinner8 = new JSpinner(new SpinnerNumberModel(1, 0, 59, 1));
        // Compression level, limited to 0–9 and starting at 6.
        jSpinner9 = new JSpinner(new SpinnerNumberModel(6, 0, 9, 1));
        // Number of catalogs, limited to 1–4 and starting at 4, so all four panels exist and start
        // out shown.
        jSpinner10 = new JSpinner(new SpinnerNumberModel(4, 1, 4, 1));
        // Archive retention in days, limited to 1–365 and starting at 10.
        arday = new JSpinner(new SpinnerNumberModel(10, 1, 365, 1));
        CP = new JComboBox();
        buf = new JComboBox();
        jCheckBox6 = new JCheckBox();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jButton1 = new JButton();

        // Closing from the title bar disposes without calling iniwr.saveini. The edited values
        // stay in the static controls until another prop replaces them.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Настройки");
        setResizable(false);
        // mainform stops the scheduler before it opens this dialog; however the dialog is closed,
        // the scheduler runs again.
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        // The fields passed in tie each panel to its catalog number. For catalog 3 that is name
        // field 11 (8+3), source field 5 (2·3−1), target field 6 (2·3), and spinners 5 and 6 for
        // hour and minute.
        catalogPanel(jPanel8, 1, jTextField9, jTextField1, jTextField2, jSpinner1, jSpinner2);
        catalogPanel(jPanel9, 2, jTextField10, jTextField3, jTextField4, jSpinner3, jSpinner4);
        catalogPanel(jPanel10, 3, jTextField11, jTextField5, jTextField6, jSpinner5, jSpinner6);
        catalogPanel(jPanel11, 4, jTextField12, jTextField7, jTextField8, jSpinner7, jSpinner8);

        jPanel12.setBorder(BorderFactory.createTitledBorder("Общие"));

        jLabel1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel1.setText("Количество каталогов:");
        // The listener is added after jSpinner10 was created with value 4, so building the dialog
        // does not fire it. Any later value change fires it, including one made by code through
        // setValue.
        jSpinner10.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinner10StateChanged(evt);
            }
        });

        jLabel2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setText("Степень сжатия (0-9):");

        jLabel3.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel3.setText("Кодировка имен файлов:");
        CP.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // The items are charset names as Strings, so getSelectedItem returns for example "Cp866",
        // not a Charset.
        CP.setModel(new DefaultComboBoxModel(new String[] { "UTF-8", "Cp866", "windows-1251", "KOI8-R" }));

        jLabel4.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel4.setText("Размер буфера (байт):");
        buf.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // The items are Strings, so a reader gets for example "16384" and must convert it to a
        // number.
        buf.setModel(new DefaultComboBoxModel(new String[] { "1024", "4096", "16384", "65536" }));

        jLabel5.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel5.setText("Хранить архивы (дней):");

        jCheckBox6.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jCheckBox6.setText("Сворачивать в трей при запуске");

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        // The general panel has two label–control column pairs, 30 px apart. The spinners are
        // fixed at 60 px, and the combo boxes have a minimum width of 0, prefer 140 px and may
        // stretch.
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel12Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel5))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel12Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jSpinner10, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpinner9, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(arday, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addGap(30, 30, 30)
                .addGroup(jPanel12Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jCheckBox6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel12Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(CP, 0, 140, Short.MAX_VALUE)
                    .addComponent(buf, 0, 140, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Each of the three rows baseline-aligns both of its pairs. The third row holds the
        // retention spinner and the tray checkbox, which has no control beside it.
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addGroup(jPanel12Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jSpinner10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(CP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel12Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jSpinner9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(buf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel12Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(arday, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCheckBox6))
                .addContainerGap())
        );

        jButton1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton1.setText("Сохранить");
        jButton1.setToolTipText("Сохранить настройки");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The catalog panels form a two-by-two grid, catalogs 1 and 3 on the left and 2 and 4 on
        // the right. The general panel spans the full width below them, and the save button is
        // fixed at 145 px and right-aligned. An UNRELATED gap sets the button apart from the
        // panels.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        // The dialog is not resizable, so the packed preferred size is its final size.
        pack();
    }

    /**
     * Lays out the controls of catalog n on its panel: name, folder to archive, folder for its
     * archives, and the hour and minute of its daily archive.
     */
    private static void catalogPanel(JPanel panel, int n, JTextField name, JTextField source, JTextField target, JSpinner hour, JSpinner minute) {
        // These labels are local, and only the panel's layout holds them, so their texts and fonts
        // can only be set in this method.
        JLabel nameLabel = new JLabel("Название:");
        JLabel sourceLabel = new JLabel("Архивировать папку:");
        JLabel targetLabel = new JLabel("Папка для архивов:");
        JLabel timeLabel = new JLabel("Время архивации (ч : мин):");
        for (JLabel label : new JLabel[] { nameLabel, sourceLabel, targetLabel, timeLabel }) {
            label.setFont(new Font("Dialog", 0, 12)); // NOI18N
        }
        // n appears only in the border title and the tooltips. Which catalog a panel edits depends
        // entirely on the fields the caller passes in.
        panel.setBorder(BorderFactory.createTitledBorder("Каталог " + n));
        source.setToolTipText("Папка, которую архивирует каталог " + n);
        target.setToolTipText("Папка, куда пишутся архивы каталога " + n);

        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        // The three text fields start at 200 px and stretch. Hour and minute sit side by side at
        // 50 px each in the same column.
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(nameLabel)
                    .addComponent(sourceLabel)
                    .addComponent(targetLabel)
                    .addComponent(timeLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(name, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(source, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(target, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(hour, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(minute, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The rows start right under the titled border with no leading gap and end with a
        // container gap. Each row is baseline-aligned so the label text lines up with its control.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(sourceLabel)
                    .addComponent(source, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(targetLabel)
                    .addComponent(target, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(timeLabel)
                    .addComponent(hour, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(minute, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }

    private void jSpinner10StateChanged(ChangeEvent evt) {
        // Panels and catalog radio buttons beyond the number of catalogs are hidden at once.
        baseView.setView();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        try {
            // saveini runs first; if it throws, setBaselable and dispose are skipped. The dialog
            // then stays open, windowClosed does not fire, and the scheduler is not restarted.
            iniwr.saveini();
            basename.setBaselable(false);
            // Disposing fires windowClosed, so a successful save also restarts the scheduler
            // through formWindowClosed.
            dispose();
        } catch (IOException ex) {
            Logger.getLogger(prop.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void formWindowClosed(WindowEvent evt) {
        // windowClosed fires after dispose, whether from saving or from the title bar. A plain
        // setVisible(false) would not reach this method.
        timer.tstart();
    }

    // Variables declaration - do not modify
    public static JComboBox CP;
    /**
     * Days to keep archives, limited to 1–365.
     */
    public static JSpinner arday;
    /**
     * The buffer-size choice, held as a String.
     */
    public static JComboBox buf;
    private JButton jButton1;
    /**
     * The checkbox whose label asks to minimise to the tray on start.
     */
    public static JCheckBox jCheckBox6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * Catalog 1's panel is private, while panels 2–4 are public. Matching jSpinner10's minimum of
     * 1, only panels 2–4 can be reached from other classes.
     */
    private JPanel jPanel8;
    public static JPanel jPanel9;
    public static JPanel jPanel10;
    public static JPanel jPanel11;
    private JPanel jPanel12;
    public static JSpinner jSpinner1;
    public static JSpinner jSpinner2;
    public static JSpinner jSpinner3;
    public static JSpinner jSpinner4;
    public static JSpinner jSpinner5;
    public static JSpinner jSpinner6;
    public static JSpinner jSpinner7;
    public static JSpinner jSpinner8;
    /**
     * Compression level, limited to 0–9.
     */
    public static JSpinner jSpinner9;
    /**
     * Catalog count, limited to 1–4.
     */
    public static JSpinner jSpinner10;
    /**
     * Together with jTextField2 to jTextField12, these follow the mapping in the class comment:
     * catalog 4 uses fields 7, 8 and 12.
     */
    public static JTextField jTextField1;
    public static JTextField jTextField2;
    public static JTextField jTextField3;
    public static JTextField jTextField4;
    public static JTextField jTextField5;
    public static JTextField jTextField6;
    public static JTextField jTextField7;
    public static JTextField jTextField8;
    public static JTextField jTextField9;
    public static JTextField jTextField10;
    public static JTextField jTextField11;
    public static JTextField jTextField12;
    // End of variables declaration
}
