package unnamed;

import com.solrolor.lib.PayData;

public class ServiceKeys {

    static final KeyFactory key = KeyFactory.create(PayData.xorDecode(""));
    public static KeyCodec<Object> keyLookup = key.createCodec(StringDecoderC.decode(""));

}
