/*
 * Encrypts the file at src into dest with AES under a key generated for the call. The plaintext is
 * read through a CipherInputStream, and FileCopyUtils copies the ciphertext into the output file.
 * A dialog titled with the application name reports success or the error text.
 */
package torrotor;

import com.sun.crypto.provider.SunJCE;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JOptionPane;

import org.springframework.util.FileCopyUtils;

public class Crypt {
    public static void crypt(String src, String dest) throws IOException{
        byte[] raw;
        try {
            Provider sunJce = new SunJCE();
            
            // The SunJCE provider object is passed in directly, so the cipher comes from it. The
            // bare "AES" name takes that provider's default mode and padding.
            Cipher cipher = Cipher.getInstance("AES", sunJce);
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecretKey skey = kgen.generateKey(); 
            raw = skey.getEncoded();
            SecretKeySpec kspec = new SecretKeySpec(raw, "AES");
            // инициализируем для шифрования
            cipher.init(Cipher.ENCRYPT_MODE, kspec);
            CipherInputStream ecis = new CipherInputStream(new FileInputStream(src), cipher);
            FileOutputStream fos = new FileOutputStream(dest);
            FileCopyUtils.copy(ecis, fos);
            cipher.doFinal();
            JOptionPane.showMessageDialog(null, "Успешно зашифровано", iniwr.getAppname(), JOptionPane.INFORMATION_MESSAGE);
        } catch (Throwable e) {
            // Throwable is caught, so every failure, checked or unchecked, ends in this dialog and
            // nothing reaches the caller.
            JOptionPane.showMessageDialog(null, "Не возможно выполнить шифрование!"+e.toString(), iniwr.getAppname(), JOptionPane.ERROR_MESSAGE);
        }
    }
    
}
