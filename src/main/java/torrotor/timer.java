package torrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.Timer;

public class timer implements Runnable{
    public static Timer timer;
    // The minute (since 1970) in which a tick last started a base.
    private static long minute;
    @Override
    
    public void run() {
        // The 55 s period is shorter than a minute, so each hh:mm setting is checked at least
        // once, and acted on once. Ticks run on the event dispatch thread.
        timer= new Timer(55000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int mi= Calendar.getInstance().getTime().getMinutes();
                int h= Calendar.getInstance().getTime().getHours();
                // Two ticks can fall within one minute: the later one starts nothing again.
                long now= System.currentTimeMillis()/60000;
                if (now==minute) return;
                // Base n fires only when the base count exceeds n-1. Bases sharing a time are all
                // started in the same tick, each through jButton9.
                if (h==prop.jSpinner1.getValue().hashCode() && mi==prop.jSpinner2.getValue().hashCode() && prop.jSpinner10.getValue().hashCode()>0){ minute=now; mainform.jRadioButton1.setSelected(true); mainform.jButton9.doClick();}
                if (h==prop.jSpinner3.getValue().hashCode() && mi==prop.jSpinner4.getValue().hashCode() && prop.jSpinner10.getValue().hashCode()>1){ minute=now; mainform.jRadioButton2.setSelected(true); mainform.jButton9.doClick();}
                if (h==prop.jSpinner5.getValue().hashCode() && mi==prop.jSpinner6.getValue().hashCode() && prop.jSpinner10.getValue().hashCode()>2){ minute=now; mainform.jRadioButton3.setSelected(true); mainform.jButton9.doClick();}
                if (h==prop.jSpinner7.getValue().hashCode() && mi==prop.jSpinner8.getValue().hashCode() && prop.jSpinner10.getValue().hashCode()>3){ minute=now; mainform.jRadioButton4.setSelected(true); mainform.jButton9.doClick();}
            }
        });
        timer.start();
    }
    
    /**
     * tstop and tstart need run() to have created the timer first. Otherwise timer is null.
     */
    public static void tstop(){
        timer.stop();
    }
    
    public static void tstart(){
        timer.start();
    }
}
