/*
 * Signs request strings with HMAC-SHA1 using one key decoded once when the class loads.
 * signRequest joins a path and query, signs those bytes and appends the result as a signature
 * parameter. generateSignature builds a fixed directions request from its arguments and returns
 * only the signature. Both turn standard base64 into web-safe form by mapping '+' to '-' and '/'
 * to '_'. The URL overload and generateSignature return an empty string on failure instead of
 * throwing.
 */
package com.td.quicar.app.data;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

import timber.log.Timber;

public class UrlSigner {

    /**
     * Only this key spec is shared across calls; each signing call builds and initializes its own
     * Mac instance.
     */
    public static final SecretKeySpec SHA_1_KEY;

    static{
        // The key is stored as web safe base 64
        final ByteString byteString = ByteString.decodeBase64("YOUR_SIGNING_KEY".replace('-', '+').replace('_', '/'));
        byte[] keyBytes = byteString.toByteArray();
        SHA_1_KEY =
                new SecretKeySpec(keyBytes, "HmacSHA1");
    }

    public static String signRequest(URL urlToSign) {
        try {
            // getPath excludes the query and getQuery excludes the leading '?', so the '?' added
            // in the overload below joins them again.
            return signRequest(urlToSign.getPath(), urlToSign.getQuery());
        } catch (URISyntaxException | NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
            // Callers get an empty string rather than an exception when signing fails.
            return "";
        }
    }

    public static String signRequest(String path, String query) throws NoSuchAlgorithmException,
            InvalidKeyException, UnsupportedEncodingException, URISyntaxException {

        // Retrieve the proper URL components to sign

        String resource = path + '?' + query;

        // Use the HMAC-SHA1 signing key
        SecretKeySpec sha1Key = SHA_1_KEY;

        // Get an HMAC-SHA1 Mac instance and initialize it with the HMAC-SHA1 key
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(sha1Key);

        // compute the binary signature for the request
        byte[] sigBytes = mac.doFinal(resource.getBytes());

        // base 64 encode the binary signature
        final ByteString byteString = ByteString.of(sigBytes);
        String signature = byteString.base64();

        // convert the signature to 'web safe' base 64
        signature = signature.replace('+', '-').replace('/', '_');

        // The signature goes after the signed text, so it covers everything before "&signature=".
        return resource + "&signature=" + signature;
    }

    public static String generateSignature(String start,
                                           String destination,
                                           String mode,
                                           String region,
                                           String language,
                                           String client){

        // Arguments are joined exactly as given and in this fixed order. The signature covers this
        // exact string, so any change to the order or the values gives a different signature.
        String resource = "/maps/api/directions/json" +
                            "?origin=" + start +
                            "&destination=" + destination +
                            "&mode=" + mode +
                            "&region=" + region +
                            "&language=" + language +
                            "&client=" + client;

        String signature;

        try {
            Mac sha1Hmac = Mac.getInstance("HmacSHA1");
            sha1Hmac.init(SHA_1_KEY);

            byte[] signedBytes = sha1Hmac.doFinal(resource.getBytes());
            ByteString byteString = ByteString.of(signedBytes);
            signature = byteString.base64();

            signature = signature.replace('+', '-').replace('/', '_');

        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            Timber.e(e, "signing failed");
            return "";
        }



        return signature;
    }
}
