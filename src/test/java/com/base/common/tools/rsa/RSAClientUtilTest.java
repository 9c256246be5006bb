package com.base.common.tools.rsa;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class RSAClientUtilTest {

    @Test
    public void payloadLongerThanOneBlockDecryptsWithTheServerKey() throws Exception {
        String pem = Files.readAllLines(Paths.get("stubs/rsa/client_private_key.pem")).stream()
                .filter(l -> !l.startsWith("#") && !l.startsWith("-----")).collect(Collectors.joining());
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        StringBuilder json = new StringBuilder("{\"requestId\":\"视频\"");
        for (int i = 0; i < 40; i++) {
            json.append(",\"k").append(i).append("\":\"").append(i).append('"');
        }
        String plain = json.append('}').toString();

        byte[] sealed = Base64.getDecoder().decode(RSAClientUtil.encrypt(plain));
        Cipher cipher = Cipher.getInstance(RSAClientUtil.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < sealed.length; offset += 256) {
            out.write(cipher.doFinal(sealed, offset, 256));
        }
        assertEquals(plain, new String(out.toByteArray(), StandardCharsets.UTF_8));
    }
}
