package com.evbenix.sped.webservice.dpecrecepcao;

/**
 *  SCERecepcaoRFBCallbackHandler Callback class, Users can extend this class and override
 *  the receiveResult and receiveError methods.
 */
public abstract class SCERecepcaoRFBCallbackHandler {
	protected Object clientData;

	/**
     * @param clientData user data that will be available when this callback is called.
     */
	public SCERecepcaoRFBCallbackHandler(Object clientData) {
		this.clientData = clientData;
	}

	/**
     * Please use this constructor if you don't want to set any clientData
     */
	public SCERecepcaoRFBCallbackHandler() {
		this.clientData = null;
	}

	/**
     * Get the client data
     */
	public Object getClientData() {
		return clientData;
	}

	/**
     * override this method for handling normal response from sceRecepcaoDPEC operation
     */
	public void receiveResultsceRecepcaoDPEC(
			com.evbenix.sped.webservice.dpecrecepcao.SCERecepcaoRFBStub.SceRecepcaoDPECResult result) {
	}

	/**
     * override this method for handling error response from sceRecepcaoDPEC operation
     */
	public void receiveErrorsceRecepcaoDPEC(Exception e) {
	}

}
