/*
 * Builds the main window of a Swing backup tool that zips and restores up to four catalog folders,
 * whose paths come from the settings dialog's static text fields. main builds the frame on the
 * event thread. The constructor lays out the tabs, wires a tray icon and its menu, creates the
 * settings dialog and starts a background thread through a hidden button. It then either shows a
 * first-run dialog or schedules a delayed minimize. Catalog buttons fill the archiver tab's two
 * public static path fields and click its buttons, which start ppack or unpack on low-priority
 * threads. Iconifying moves the window to the tray, and restoring removes the icon again.
 */
package torrotor;

import ixdbc_main.ixFile;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class mainform extends JFrame {

	/**
	 * SystemTray.getSystemTray throws UnsupportedOperationException when the platform has no tray.
	 * As a field initializer it runs before the constructor body, so on such a platform main's
	 * catch of Exception logs the failure and no window is shown.
	 */
	private SystemTray systemTray = SystemTray.getSystemTray();
        /**
         * Static, and assigned again by each constructor run, so it refers to the icon built for
         * the most recently constructed frame; addTrayIcon and removeTrayIcon both act on this
         * shared icon.
         */
        public static TrayIcon trayIcon;
        /**
         * These dialogs are created on first use by showAboutBox, jMenuItem6 and showFirst and are
         * then reused, so later openings show the same dialog object with whatever state it kept.
         */
        private JDialog aboutBox;
        private JDialog helpd;
        private JDialog Firstrun;
        private JDialog propDialog;
        /**
         * Set to true by the window state listener when the new state equals ICONIFIED, and to
         * false on any other state change.
         */
        public static boolean ico = false;
        /**
         * Holds the timer built in startmini so that the timer's own listener can stop it after
         * the first tick.
         */
        private Timer timerm;
	
    /**
     * initComponents must come first, because every later step uses its components, including the
     * hidden jButton8 and the fields read by the catalog buttons. The IOException comes from the
     * image reads, the iniwr calls and showFirst.
     */
    public mainform() throws IOException, Exception {
        super(iniwr.getAppname()+" Acmesoft 2018");

        initComponents();
        // The same resource is read twice, once for the frame icon and once for the tray icon.
        // ImageIO.read throws IllegalArgumentException when getResourceAsStream finds no resource
        // and hands it null.
        setIconImage(ImageIO.read(getClass().getResourceAsStream("/images/ico.ico")));
        // EXIT_ON_CLOSE ends the process when the window is closed, without the confirmation
        // dialog or the iniwr.saveini call that jButton1 performs.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        
        trayIcon = new TrayIcon(ImageIO.read(getClass().getResourceAsStream("/images/ico.ico")));
        trayIcon.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The frame was hidden while still ICONIFIED, so setVisible alone does not restore
                // it and setState(NORMAL) follows. That state change fires the window state
                // listener, which sets ico to false. Removing the icon lets the next iconify add
                // it again.
                setVisible(true);
                setState(NORMAL);
                removeTrayIcon();
            }
        });
        
        // Iconifying by any route (the title bar, jButton11 or the startmini timer) hides the
        // frame, which leaves the tray icon as the way back.
        addWindowStateListener(new WindowStateListener() {
        
            @Override
            public void windowStateChanged(WindowEvent e) {
                // getNewState is compared with ICONIFIED by equality, so a combined state, such as
                // iconified with a maximized bit set, takes the else branch.
                if (e.getNewState() == ICONIFIED) {
                    ico=true;
                    try {
                        setVisible(false);
                        addTrayIcon();
                    } catch (AWTException ex) {
                        Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                   ico=false;
                }
               
                }
        });
        
        // This is a second listener on the same icon. It calls setVisible only when the frame is
        // hidden, so together with the listener above the result is the same restored window
        // whichever of the two runs first.
        trayIcon.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (isVisible() == false) {
                    setVisible(true);
                }

            }
        });
        // TrayIcon.setPopupMenu takes only an AWT PopupMenu, which is why AWT MenuItems are used
        // here. The items appear in the order they are added below, with the exit item last.
        PopupMenu popupMenu = new PopupMenu();
        MenuItem item1 = new MenuItem("Выход");
        MenuItem item2 = new MenuItem("Восстановить");
        MenuItem item3 = new MenuItem("О программе");

       

        // Exits at once, with no confirmation and without calling iniwr.saveini, unlike jButton1
        // and jMenuItem2.
        item1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
                System.exit(0);
            }
        });

        // Performs the same restore steps as the icon's first action listener: show the frame, set
        // it to NORMAL, then remove the icon from the tray.
        item2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                setVisible(true);
                setState(NORMAL);
                removeTrayIcon();

            }
        });
        item3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    showAboutBox();
                } catch (IOException ex) {
                    Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
                }


            
            }
        });
        popupMenu.add(item2);
        popupMenu.add(item3);
        popupMenu.add(item1);

        trayIcon.setPopupMenu(popupMenu);
	 // The settings dialog is created at startup. jMenuItem4 only creates it when propDialog is
	 // still null.
	 propDialog=new prop(mainform.this, true);
         // This placement does not last, because jMenuItem4 calls setLocationRelativeTo(null)
         // every time it opens the dialog, which centers it on the screen instead.
         propDialog.setLocationRelativeTo(this);
         // iniwr.startini and baseView.setView run again each time jMenuItem4 opens the settings.
         // Here they run once, before the hidden timer button fires and before the first-run or
         // minimize step.
         iniwr.startini();
         baseView.setView();
         basename.setBaselable(false);
         //скрытая кнопка запускает фоновый таймер
         jButton8.setVisible(false);
          // doClick runs jButton8's listener synchronously on the event thread, which starts one
          // timer thread. Because the button is hidden, users cannot click it to start more.
          jButton8.doClick();
        // When main.firstrun reads true, the FirstRun dialog is shown instead of calling
        // startmini, so the automatic minimize is skipped on that start.
        if(iniwr.getProp("main.firstrun", false)){
    showFirst();}
      else{ startmini();
      }
}
    
	

    
    /**
     * Builds every component, listener and layout. The tabs are added as index 0
     * (archive/restore), index 1 (extras) and index 2 (archiver mode). jTabbedPane1StateChanged
     * checks those indices, so reordering the addTab calls changes which tab triggers its prompts.
     * The frame is not resizable and is sized by pack at the end.
     */
    @SuppressWarnings("unchecked")
                         
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        jButton9 = new JButton();
        jButton10 = new JButton();
        jPanel2 = new JPanel();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jRadioButton3 = new JRadioButton();
        jRadioButton4 = new JRadioButton();
        jButton11 = new JButton();
        jPanel4 = new JPanel();
        jButton7 = new JButton();
        jButton6 = new JButton();
        jButton12 = new JButton();
        jButton13 = new JButton();
        jPanel1 = new JPanel();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jTextField1 = new JTextField();
        jButton4 = new JButton();
        jTextField2 = new JTextField();
        jButton5 = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jButton8 = new JButton();
        jButton1 = new JButton();
        jProgressBar1 = new JProgressBar();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem4 = new JMenuItem();
        jMenuItem2 = new JMenuItem();
        jMenu2 = new JMenu();
        jMenuItem3 = new JMenuItem();
        jMenuItem5 = new JMenuItem();
        jMenu3 = new JMenu();
        jMenuItem6 = new JMenuItem();
        jMenuItem1 = new JMenuItem();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setResizable(false);

        jTabbedPane1.setToolTipText("");
        // Style 0 is Font.PLAIN; most controls here use plain 12-point Dialog.
        jTabbedPane1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // The listener is attached before any tab exists. Adding the first tab selects index 0 and
        // may fire it during construction, which the handler ignores because it reacts only to
        // indices 1 and 2.
        jTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jButton9.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton9.setText("Архивировать");
        jButton9.setToolTipText("Создать архивную копию выбранной базы");
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jButton10.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton10.setText("Восстановить");
        jButton10.setToolTipText("Восстановить выбранную базу из архивной копии");
        
        jButton10.setMaximumSize(new Dimension(107, 23));
        jButton10.setMinimumSize(new Dimension(107, 23));
        jButton10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        jPanel2.setBorder(BorderFactory.createTitledBorder("Доступные каталоги (источники для архивирования)"));

        // All four radio buttons share buttonGroup1, so at most one is selected, and jRadioButton1
        // starts selected. jButton9 and jButton10 map radio button n to the settings fields
        // prop.jTextField(2n-1) and prop.jTextField(2n).
        buttonGroup1.add(jRadioButton1);
        jRadioButton1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Каталог 1");

        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jRadioButton2.setText("Каталог 2");

        buttonGroup1.add(jRadioButton3);
        jRadioButton3.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jRadioButton3.setText("Каталог 3");

        buttonGroup1.add(jRadioButton4);
        jRadioButton4.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jRadioButton4.setText("Каталог 4");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jRadioButton4)
                    .addComponent(jRadioButton1)
                    .addComponent(jRadioButton2)
                    .addComponent(jRadioButton3))
                .addContainerGap(353, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jRadioButton1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jRadioButton2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jRadioButton3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jRadioButton4))
        );

        jButton11.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton11.setText("Скрыть");
        jButton11.setToolTipText("Свернуть в трей");
        jButton11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jButton9, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton10, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton11, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE))
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton9)
                    .addComponent(jButton10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton11))
                )
        );

        jPanel2.getAccessibleContext().setAccessibleName("null");

        // Index 0 holds the catalog-based archive and restore buttons that most users work with.
        jTabbedPane1.addTab("Архивация / Восстановление", jPanel3);

        // Disabling a JPanel does not disable the buttons inside it. This tab is kept out of use
        // by jTabbedPane1StateChanged instead, which sends the view back to tab 0.
        jPanel4.setEnabled(false);

        jButton7.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton7.setText("Зашифровать");
        jButton7.setToolTipText("Создает защищенный криптографией файл(с расширением *.zip_ixecd ) в директории с архивными копиями, для отправки в сетевое хранилище");
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jButton6.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton6.setText("Отослать архив");
        
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jButton12.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton12.setText("Загрузить архив");
        jButton12.setToolTipText("Загрузить архив с сервера");

        jButton13.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton13.setText("Расшифровать");
        jButton13.setToolTipText("Расшифровать");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jButton7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton6, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, 191, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(jButton13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton7)
                    .addComponent(jButton12))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton6)
                    .addComponent(jButton13))
                .addContainerGap(126, Short.MAX_VALUE))
        );

        // Index 1: selecting it shows a message that the feature is unavailable, then returns to
        // tab 0.
        jTabbedPane1.addTab("Дополнительно", jPanel4);

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setToolTipText("");

        jButton2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton2.setText("Архивировать");
        jButton2.setToolTipText("Создать архивную копию");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton3.setText("Восстановить");
        jButton3.setToolTipText("Восстановить базу из\nархивной копии");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jTextField1.setText("jTextField1");
        jTextField1.setToolTipText("ZIP файл.  Источник или результат архивации.");

        jButton4.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton4.setText("...");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jTextField2.setText("jTextField1");
        jTextField2.setToolTipText("Директория, откуда будут архивироваться файлы, или куда будет распаковываться архив.(В зависимости от режима)");
        jTextField2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField2ActionPerformed(evt);
            }
        });

        jButton5.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton5.setText("...");
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel1.setText("Файл архива:");

        jLabel2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setText("Директория:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jTextField2, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jButton5, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jTextField1, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton5)
                    .addComponent(jLabel2))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton4)
                    .addComponent(jLabel1))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton3))
        );

        // Index 2 asks for confirmation when selected. Its two path fields and its two buttons are
        // also what the tab 0 catalog buttons fill in and click, so tab 0 depends on this panel
        // even while it is not shown.
        jTabbedPane1.addTab("Режим архиватора", null, jPanel1, "Режим архиватора. Для опытных пользователей");

        // jButton8 sits in the bottom row beside the exit button, but the constructor hides it
        // right after clicking it once.
        jButton8.setText("timer");
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        jButton1.setFont(new Font("Dialog", 0, 12)); 
        jButton1.setText("Выход");
        jButton1.setToolTipText("Выйти из приложения");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jMenuBar1.setFont(new Font("Dialog", 0, 12));

        jMenu1.setText("Файл");
        jMenu1.setFont(new Font("Dialog", 0, 12));
        jMenu1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenu1ActionPerformed(evt);
            }
        });

        jMenuItem4.setFont(new Font("Dialog", 0, 12)); 
        jMenuItem4.setText("Настройки");
        jMenuItem4.setToolTipText("Настройки приложения");
        jMenuItem4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem4);

        jMenuItem2.setFont(new Font("Dialog", 0, 12));
        jMenuItem2.setText("Выход");
        jMenuItem2.setToolTipText("Выйти из приложения");
        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem2);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Действия");
        jMenu2.setFont(new Font("Dialog", 0, 12)); // NOI18N

        jMenuItem3.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jMenuItem3.setText("Архивировать");
        jMenuItem3.setToolTipText("Создать архивную копию выбранной базы");
        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem3);

        jMenuItem5.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jMenuItem5.setText("Восстановить");
        jMenuItem5.setToolTipText("Восстановить выбранную базу из архивной копии");
        jMenuItem5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem5);

        jMenuBar1.add(jMenu2);

        jMenu3.setText("Справка");
        jMenu3.setToolTipText("Помощь, информация о программе");
        jMenu3.setFont(new Font("Dialog", 0, 12)); 

        jMenuItem6.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jMenuItem6.setText("Помощь");
        jMenuItem6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem6);

        jMenuItem1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jMenuItem1.setText("О программе");
        jMenuItem1.setToolTipText("О программе");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem1);

        jMenuBar1.add(jMenu3);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTabbedPane1)
                        .addContainerGap())
                    .addComponent(jProgressBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton8)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                        .addGap(21, 21, 21)))
                )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 237, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton8)
                    .addComponent(jButton1))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // pack sizes the non-resizable frame from the preferred sizes above, including the
        // 237-pixel preferred height of the tab pane.
        pack();
    }                        

   
    /**
     * Opens the same about dialog as the tray menu's about item, through showAboutBox.
     */
    private void jMenuItem1ActionPerformed(ActionEvent evt) {                                           
       try {
           showAboutBox();
       } catch (IOException ex) {
           Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
       }
    }                                          

   

	   /**
	    * Settings are saved before the process exits. An IOException from getAppname or saveini is
	    * logged and the application keeps running.
	    */
	   private void jButton1ActionPerformed(ActionEvent evt) {                                         
       try {
           // showConfirmDialog returns OK_OPTION only for OK. Cancel, or closing the dialog,
           // returns another value, and the program keeps running.
           int ok= JOptionPane.showConfirmDialog(mainform.this, "Завершить работу программы?", iniwr.getAppname(), JOptionPane.OK_CANCEL_OPTION);
           if(ok==JOptionPane.OK_OPTION){
               iniwr.saveini();
               dispose();
               System.exit(0);
           }
       } catch (IOException ex) {
           Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
       }
    }                                        

    private void jMenu1ActionPerformed(ActionEvent evt) {                                       
    }                                      

    /**
     * Returns as soon as the ppack thread starts, so that job runs in the background while the
     * event thread stays responsive.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {                                         
       ppack();
    }                                        

    /**
     * Like jButton2, this only starts a thread: unpack's work runs after this handler has
     * returned.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {                                         
        unpack();}
   

    private void jButton4ActionPerformed(ActionEvent evt) {                                         
        // Passes jTextField1 and the extension "zip" to ixFile.runFileChooser; jButton5 does the
        // same for jTextField2 with an empty extension.
        ixFile ixf=new ixFile();
     ixf.runFileChooser(jTextField1, "zip", "");
    }                                        

    private void jButton5ActionPerformed(ActionEvent evt) {                                         
        ixFile ixf=new ixFile();
   ixf.runFileChooser(jTextField2, "", "");
    }                                        

    /**
     * Delegates to jButton1, so both exit commands share the same confirmation and the
     * iniwr.saveini call.
     */
    private void jMenuItem2ActionPerformed(ActionEvent evt) {                                           
     jButton1ActionPerformed(evt);//выйти
    }                                          

private void jButton8ActionPerformed(ActionEvent evt) { 
   
       // Each call builds a new timer instance and a new thread for it. The thread inherits
       // non-daemon status from the event thread, so while it runs the process ends only through
       // the System.exit calls in the exit paths.
       Runnable r = new timer();
    Thread t = new Thread(r);
    t.setPriority(Thread.MIN_PRIORITY);
    t.start(); 
    }       
private void jTextField2ActionPerformed(ActionEvent evt) {                                            
    }                                           

    private void jMenuItem4ActionPerformed(ActionEvent evt) { 
     try {
         
         if(propDialog==null){
	 propDialog=new prop(mainform.this, true);
         propDialog.setLocationRelativeTo(mainform.this);}
         // Reloads through iniwr.startini and baseView.setView, then calls the static timer.tstop,
         // all before the dialog is shown.
         iniwr.startini();
         baseView.setView();
         timer.tstop();
         propDialog.pack();
         // setLocationRelativeTo(null) centers the dialog on the screen, replacing the
         // frame-relative position set when it was created. showAboutBox, showFirst and jMenuItem6
         // follow the same pattern.
         propDialog.setLocationRelativeTo(null);
         propDialog.setVisible(true);
     } catch (IOException ex) {
         Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
     } catch (Exception ex) {
         Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
     }
    }                                          

    /**
     * Restore for the selected catalog. The catalog's folder goes into jTextField2, and the zip
     * chosen through ixFile.runFileChooserString, started from the folder jButton9 writes that
     * catalog's archives into, goes into jTextField1. Then jButton3 starts unpack. For example,
     * jRadioButton3 uses prop.jTextField5 and prop.jTextField6.
     */
    private void jButton10ActionPerformed(ActionEvent evt) {                                          
       ixFile ixf=new ixFile();
     // These are separate if statements rather than else-if, but the button group allows at most
     // one selection, so at most one branch runs per click.
     if(jRadioButton1.isSelected()){
    jTextField2.setText(prop.jTextField1.getText()); 
   
    jTextField1.setText(ixf.runFileChooserString(prop.jTextField2.getText(), "zip", ""));
    // doClick runs jButton3's listener synchronously, so the unpack thread starts only after both
    // path fields hold this catalog's values.
    jButton3.doClick();
    }
     if(jRadioButton2.isSelected()){
    jTextField2.setText(prop.jTextField3.getText()); 
   
    jTextField1.setText(ixf.runFileChooserString(prop.jTextField4.getText(), "zip", ""));
    jButton3.doClick();
    }
     if(jRadioButton3.isSelected()){
    jTextField2.setText(prop.jTextField5.getText()); 
   
    jTextField1.setText(ixf.runFileChooserString(prop.jTextField6.getText(), "zip", ""));
    jButton3.doClick();
    }
     if(jRadioButton4.isSelected()){
    jTextField2.setText(prop.jTextField7.getText()); 
   
    jTextField1.setText(ixf.runFileChooserString(prop.jTextField8.getText(), "zip", ""));
    jButton3.doClick();
    }
    
    }                                         

    /**
     * Archive for catalog n. The source folder prop.jTextField(2n-1) goes into jTextField2.
     * jTextField1 gets prop.jTextField(2n), the separator from Osprop, basename.getBasename(n,
     * null) and the date suffix built below. Then jButton2 starts ppack.
     */
    private void jButton9ActionPerformed(ActionEvent evt) {                                         
    String sep=Osprop.GetSeparator();
    // toGMTString has the form "d MMM yyyy HH:mm:ss GMT". Everything before the two-digit hour is
    // day, month abbreviation, four-digit year and one space, so the file name ends in
    // "<year> .zip" whether the day has one digit or two. The leading space separates it from the
    // base name.
    String gmt=Calendar.getInstance().getTime().toGMTString();
    // Tracing the cut: with a two-digit day the first colon is at index 14, so substring(0, 12)
    // keeps "dd Mmm yyyy ". With a one-digit day the colon is at index 13 and substring(0, 11)
    // keeps "d Mmm yyyy ". The suffix carries the date only, never the time.
    String name=" "+gmt.substring(0, gmt.indexOf(':')-2)+".zip";
    	if(jRadioButton1.isSelected()){
    	jTextField2.setText(prop.jTextField1.getText()); 
	   
    	jTextField1.setText(prop.jTextField2.getText()+sep+basename.getBasename(1,null)+name);
    // Both fields are set before the click, so they already hold this catalog's paths when
    // jButton2 starts the ppack thread.
    jButton2.doClick();}
    	if(jRadioButton2.isSelected()){
	  
    	jTextField2.setText(prop.jTextField3.getText()); 
	   
    	jTextField1.setText(prop.jTextField4.getText()+sep+basename.getBasename(2,null)+name);
    	jButton2.doClick();}
    	if(jRadioButton3.isSelected()){
	    
    	jTextField2.setText(prop.jTextField5.getText()); 
	   
    	jTextField1.setText(prop.jTextField6.getText()+sep+basename.getBasename(3,null)+name);
    	jButton2.doClick();}
    
    	if(jRadioButton4.isSelected()){
	  
    	jTextField2.setText(prop.jTextField7.getText()); 
	   
    	jTextField1.setText(prop.jTextField8.getText()+sep+basename.getBasename(4,null)+name);
    	jButton2.doClick();}
    }

    /**
     * Delegates through doClick, so the menu entry and the tab 0 button run the same listener.
     */
    private void jMenuItem3ActionPerformed(ActionEvent evt) {                                           
        jButton9.doClick();
    }                                          

    /**
     * Delegates through doClick, so restoring from the menu runs the same listener as the tab 0
     * button.
     */
    private void jMenuItem5ActionPerformed(ActionEvent evt) {                                           
      jButton10.doClick();
    }                                          

    private void jButton7ActionPerformed(ActionEvent evt) {                                         
        try {
            // The output path is the input path with "_ixecd" appended, so "a.zip" becomes
            // "a.zip_ixecd". Crypt.crypt is called directly on the event thread, so the window
            // cannot repaint or respond until it returns.
            Crypt.crypt(jTextField1.getText(),jTextField1.getText()+"_ixecd");
        } catch (IOException ex) {
            Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
        }
    }    

    private void jButton6ActionPerformed(ActionEvent evt) {
        
                                         
        try {
        	 // The IOException catch is there because iniwr.getAppname declares it. Showing this
        	 // message is the button's only effect.
        	 JOptionPane.showMessageDialog(null, "Недоступно в данной версии, извините", iniwr.getAppname(), JOptionPane.INFORMATION_MESSAGE);
		} catch (IOException ex) {
			Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
		} 
    }                                        

    private void jMenuItem6ActionPerformed(ActionEvent evt) {        
    if(helpd==null){
		try {
			// The second argument is false here, while the about, first-run and settings dialogs
			// are built with true.
			helpd = new Help(mainform.this, false);
		} catch (IOException ex) {
			Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
                } catch (URISyntaxException ex) {
			Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
                }
         helpd.setLocationRelativeTo(mainform.this);}
         helpd.pack();
         helpd.setLocationRelativeTo(null);
         helpd.setVisible(true);
    }                                          
                                          

    private void jButton11ActionPerformed(ActionEvent evt) {                                          
  // Only requests iconification. The window state listener does the hiding and the tray work, so
  // this button and the title bar's minimize behave the same way.
  setState(JFrame.ICONIFIED);
    }                                         

    /**
     * Runs on every selection change, including the ones it makes itself: setSelectedIndex(0)
     * re-enters this method with index 0, which matches neither check.
     */
    private void jTabbedPane1StateChanged(ChangeEvent evt) {                                          
        // The two checks read the current index in sequence. After a cancel on tab 2 the index is
        // 0, and after OK it stays 2, so the tab 1 branch never also runs in the same call. If
        // getAppname throws, the selection stays on tab 2.
        if(jTabbedPane1.getSelectedIndex()==2){
            try {
                int ok= JOptionPane.showConfirmDialog(mainform.this, "Режим архиватора. Только для опытных пользователей. Вы уверены?", iniwr.getAppname(), JOptionPane.OK_CANCEL_OPTION);
                // On cancel, or when the dialog is closed, the view returns to tab 0.
                if(ok!=JOptionPane.OK_OPTION){
                    jTabbedPane1.setSelectedIndex(0);
                    
                }
            } catch (IOException ex) {
               Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        if(jTabbedPane1.getSelectedIndex()==1){
            try { 
                JOptionPane.showMessageDialog(null, "Отправка в сетевое хранииище недоступна в данной версии", iniwr.getAppname(), JOptionPane.INFORMATION_MESSAGE);
                // Selection returns to tab 0 after the message. If getAppname throws first, both
                // the message and the switch back are skipped.
                jTabbedPane1.setSelectedIndex(0);
            } catch (IOException ex) {
               Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }                                         

    
    /**
     * Frame construction and setVisible run together on the event thread. An exception from the
     * constructor is logged, and no window appears.
     */
    public static void main(String args[]) {
        
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    new mainform().setVisible(true);
                } catch (IOException ex) {
                    Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
                } catch (Exception ex) {
                    Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        });
    }

    /**
     * Creates the about dialog on the first call and reuses it afterwards. pack runs on every
     * call, so the size follows the dialog's current content.
     */
    public void showAboutBox() throws IOException{
		if (aboutBox == null) {
             aboutBox = new AboutBoxx(mainform.this, true);
            aboutBox.setLocationRelativeTo(mainform.this);}
            aboutBox.pack();
            aboutBox.setLocationRelativeTo(null);
            aboutBox.setVisible(true);
	}
    /**
     * Uses the same create-once pattern as showAboutBox. It is called from the constructor when
     * main.firstrun is true, which is before main makes the frame visible.
     */
    public void showFirst() throws IOException{
		if (Firstrun == null) {
             Firstrun = new FirstRun(mainform.this, true);
            Firstrun.setLocationRelativeTo(mainform.this);}
            Firstrun.pack();
            Firstrun.setLocationRelativeTo(null);
            Firstrun.setVisible(true);
	}


    private void removeTrayIcon() {
        // SystemTray.remove does nothing when the icon is not in the tray, so a second restore in
        // a row has no further effect here.
        systemTray.remove(trayIcon);
    }

/**
 * SystemTray.add throws IllegalArgumentException when this icon is already in the tray, so every
 * add must be balanced by a removal before the next iconify. The restore paths (the tray icon's
 * action and the tray menu's Восстановить) do that removal.
 */
private void addTrayIcon() throws AWTException {

        try {
            systemTray.add(trayIcon);
            // The balloon appears each time the frame goes to the tray, not only the first time.
            trayIcon.displayMessage("Xjaa by acmesoft", "Окно архиватора свернуто в трей. Двойной щелчек для восстановления", TrayIcon.MessageType.INFO);
        } catch (AWTException ex) {
            ex.printStackTrace();
        }

    }
//запуск паков с настройкой приоритета
public static void ppack(){
	// new ppack() names the Runnable class ppack, not this method, because Java keeps type and
	// method names apart. Each call starts an independent thread, so two quick clicks run two jobs
	// at once.
	Runnable r = new ppack();
    Thread t = new Thread(r);
    t.setPriority(Thread.MIN_PRIORITY);
    t.start();
}
//запуск распаков с настройкой приоритета
public void unpack(){
	// Unlike ppack this method is an instance method, but it likewise starts a fresh low-priority
	// thread on every call.
	Runnable r = new unpack();
    Thread t = new Thread(r);
    t.setPriority(Thread.MIN_PRIORITY);
    t.start();
}
//мини-таймер для свертывания по настройке с задержкой
	public void startmini() throws IOException, AWTException{
		// Fires first after 25 ms on the event thread. main's run holds the event thread until
		// setVisible(true) returns, so the tick is handled only after the frame is showing, and
		// the iconify then goes through the window state listener to the tray.
		timerm = new javax.swing.Timer(25, new ActionListener() {
	            @Override
	            public void actionPerformed(ActionEvent e) {
	            	try {
	        			// minimiz.enabled is read when the timer ticks, not when the timer is
	        			// created. The second argument is true here, while the main.firstrun
	        			// lookup passes false.
	        			if(iniwr.getProp("minimiz.enabled", true)) {
	        			setState(JFrame.ICONIFIED);
	        		}
	        		} catch (IOException ex) {
	        			Logger.getLogger(mainform.class.getName()).log(Level.SEVERE, null, ex);
	        		}
	        		// Stopping inside the listener makes the timer act once. The stop still runs
	        		// when getProp throws, because that IOException is caught just above.
	        		timerm.stop();	
	            }
	        });
	timerm.start();
	}
    // Variables declaration - do not modify                     
    private ButtonGroup buttonGroup1;
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton12;
    private JButton jButton13;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    /**
     * The public static component fields are assigned in initComponents, so each new mainform
     * replaces them. Code outside this class can reach them without a frame reference.
     */
    public static JButton jButton9;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    public static JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    /**
     * Public and static; it is laid out under the button row and spans the full width of the
     * frame.
     */
    public static JProgressBar jProgressBar1;
    public static JRadioButton jRadioButton1;
    public static JRadioButton jRadioButton2;
    public static JRadioButton jRadioButton3;
    public static JRadioButton jRadioButton4;
    private JTabbedPane jTabbedPane1;
    /**
     * These two fields hold the zip path and the folder path. The tab 0 catalog buttons write them
     * before clicking jButton2 or jButton3, and jButton7 encrypts the file named in jTextField1.
     */
    public static JTextField jTextField1;
    public static JTextField jTextField2;
    // End of variables declaration                  
}
