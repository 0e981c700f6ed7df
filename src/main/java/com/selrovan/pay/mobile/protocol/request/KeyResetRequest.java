package com.selrovan.pay.mobile.protocol.request;

/** Sets up new client keys: the key-agreement prime and generator and the client's key pair. */
public class KeyResetRequest extends BaseRequest {
	private final String deviceId;
	private final int seqNum;
	private final int prime;
	private final int generator;
	private final String priKey;
	private final String pubKey;
	private final String sdkVersion;

	public KeyResetRequest(String deviceId, int seqNum, int prime, int generator, String priKey, String pubKey,
			String sdkVersion) {
		this.deviceId = deviceId;
		this.seqNum = seqNum;
		this.prime = prime;
		this.generator = generator;
		this.priKey = priKey;
		this.pubKey = pubKey;
		this.sdkVersion = sdkVersion;
	}
}
