/*
 * Abstract base for document factories. It keeps the incoming XML payloads and the application
 * message id in ThreadLocals, so threads sharing one factory instance each see their own values. A
 * thread sees what it last set, and null if it never set one.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.IDocumento;

import java.util.ArrayList;
import java.util.List;

/**
 *========================================================<br>
 *Descrição: Classe Abstrata Documento Type Factory<br>
 *<br>
 *========================================================<br>
 */
public abstract class AbstractDocumentTypeFactory implements TypeFactory {
	/**
	 * Each ThreadLocal starts as null on every thread, and nothing shown clears it, so a value
	 * stays until the same thread sets another.
	 */
	private final ThreadLocal<byte[]> xmlRps = new ThreadLocal<byte[]>();
	private final ThreadLocal<byte[]> xmlTelnolia = new ThreadLocal<byte[]>();
	private final ThreadLocal<byte[]> xmlTotvs = new ThreadLocal<byte[]>();
	/**
	 * Like the payloads, appMsgId is held per thread using this
	 * instance.
	 */
	private final ThreadLocal<String> appMsgId = new ThreadLocal<String>();

	@Override
	public byte[] getXmlTotvs() {
		return xmlTotvs.get();
	}

	@Override
	public void setXmlTotvs(final byte[] xmlTotvs) {
		this.xmlTotvs.set(xmlTotvs);
	}

	@Override
	public void setXmlRps(final byte[] xmlRps) {
		this.xmlRps.set(xmlRps);
	}

	@Override
	public byte[] getXmlRps() {
		return xmlRps.get();
	}

	@Override
	public void setXmlTelnolia(final byte[] xmlTelnolia) {
		this.xmlTelnolia.set(xmlTelnolia);
	}

	@Override
	public byte[] getXmlTelnolia() {
		return xmlTelnolia.get();
	}

	@Override
	public String getAppMsgId() {
		return appMsgId.get();
	}

	@Override
	public void setAppMsgId(final String appMsgId) {
		this.appMsgId.set(appMsgId);
	}

	/**
	 * The DAO works on a list of keys, so the single document key is wrapped in a one-element list
	 * and scoped to the issuer's code. nfse and its issuer must not be null.
	 */
	protected void removerBoletos(final IDocumento nfse) {
		final List<String> chaves = new ArrayList<String>();
		chaves.add(nfse.getChave());
		AbstractDAOFactory.getFactory().getBoletoDAO().removerBoletos(chaves, nfse.getEmitente().getCodigo());
	}

}
