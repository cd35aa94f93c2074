/*
 * Encodes an okhttp Cookie as one line of Base64 text and decodes it back, for storage as a
 * string. encode writes the fields with DataOutputStream in a fixed order and decode reads them in
 * that same order, so the two must change together; any change to the order makes strings already
 * stored decode to null or to a wrong cookie.
 */
package com.ly.core.http.cookie.persistence;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import okhttp3.Cookie;

/**
 * Turns an okhttp Cookie into a string for SharedPreferences and back.
 */
public class SerializableCookie {

    public String encode(Cookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(cookie.name());
            out.writeUTF(cookie.value());
            out.writeBoolean(cookie.persistent());
            out.writeLong(cookie.expiresAt());
            out.writeUTF(cookie.domain());
            out.writeBoolean(cookie.hostOnly());
            out.writeUTF(cookie.path());
            out.writeBoolean(cookie.secure());
            out.writeBoolean(cookie.httpOnly());
            out.flush();
            // NO_WRAP keeps the result on one line, and decode must use the same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // writeUTF throws an IOException for a value over 65535 encoded bytes, so such a
            // cookie encodes to null.
            return null;
        }
    }

    /**
     * Returns null for a string that encode did not write.
     */
    public Cookie decode(String encodedCookie) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.decode(encodedCookie, Base64.NO_WRAP)));
            Cookie.Builder builder = new Cookie.Builder().name(in.readUTF()).value(in.readUTF());
            boolean persistent = in.readBoolean();
            long expiresAt = in.readLong();
            // The expiry is always written but applied only to a persistent cookie; others keep
            // the builder's default.
            if (persistent) {
                builder.expiresAt(expiresAt);
            }
            String domain = in.readUTF();
            if (in.readBoolean()) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            builder.path(in.readUTF());
            if (in.readBoolean()) {
                builder.secure();
            }
            if (in.readBoolean()) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
