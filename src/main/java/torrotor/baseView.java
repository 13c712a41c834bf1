/*
 * Shows as many backup catalogs as the count spinner jSpinner10 holds. For bases 2 to 4 it toggles
 * the matching settings panel (jPanel9 to jPanel11) together with the main-form radio button.
 */
package torrotor;

public class baseView {
    public static void setView(){
        // Values outside 1-4 match no branch and leave visibility as it was.
        if (prop.jSpinner10.getValue().hashCode()==1) {
            prop.jPanel9.setVisible(false);
            prop.jPanel10.setVisible(false);
            prop.jPanel11.setVisible(false);
            mainform.jRadioButton2.setVisible(false);
            mainform.jRadioButton3.setVisible(false);
            mainform.jRadioButton4.setVisible(false);
        }
        // With a count of 2, only panel 9 and radio button 2 become visible, on top of base 1,
        // whose controls are never hidden.
        if (prop.jSpinner10.getValue().hashCode()==2) {
            prop.jPanel9.setVisible(true);
            prop.jPanel10.setVisible(false);
            prop.jPanel11.setVisible(false);
            mainform.jRadioButton2.setVisible(true);
            mainform.jRadioButton3.setVisible(false);
            mainform.jRadioButton4.setVisible(false);
        }
        if (prop.jSpinner10.getValue().hashCode()==3) {
            prop.jPanel9.setVisible(true);
            prop.jPanel10.setVisible(true);
            prop.jPanel11.setVisible(false);
            mainform.jRadioButton2.setVisible(true);
            mainform.jRadioButton3.setVisible(true);
            mainform.jRadioButton4.setVisible(false);
        }
        if (prop.jSpinner10.getValue().hashCode()==4) {
            prop.jPanel9.setVisible(true);
            prop.jPanel10.setVisible(true);
            prop.jPanel11.setVisible(true);
            mainform.jRadioButton2.setVisible(true);
            mainform.jRadioButton3.setVisible(true);
            mainform.jRadioButton4.setVisible(true);
        }
    }
}
