/*
 * Decodes a protobuf response stream by reflectively calling the parseFrom(InputStream) method
 * declared on the target message class. Any reflection or parse failure becomes a WrapException
 * with the parse flag, and the stream is closed in finally whether decoding succeeds or not.
 */
package com.evlavo.fund.net.converter;

import com.google.protobuf.MessageLite;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.interfaces.Converter;

import java.io.IOException;
import java.io.InputStream;

public class ProbobufResponseBodyConverter<T extends MessageLite> implements Converter<InputStream,T> {
    private Class<?> cls;

    public ProbobufResponseBodyConverter(Class<?> cls){
        this.cls = cls;
    }

    @Override
    public T convert(InputStream value) throws WrapException {
        try {
            // getDeclaredMethod finds only methods declared on cls itself; for a static parseFrom,
            // the receiver passed to invoke is ignored.
            return  (T) cls.getDeclaredMethod("parseFrom", InputStream.class)
                    .invoke(cls, value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new WrapException(e.getMessage(),null,WrapException.WRAP_FLAG_PARSER_DATA);
        }finally {
            try {
                value.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
