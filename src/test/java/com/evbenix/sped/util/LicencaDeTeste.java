/*
 * Registers the NFS-e product with all its document types and the JPA DAO factory, then points the
 * LICENSE settings of ConfigCache at the given LicenseServerStandIn on the loopback address. Call
 * it only after the server has started, since its port is read from the running server.
 */
package com.evbenix.sped.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Produto;
import com.evbenix.standin.LicenseServerStandIn;

/**
 * For the licence tests: the NFS-e product and DAO factory as the start registers them, and the
 * settings that point the licence check at the licence server stand-in.
 */
public final class LicencaDeTeste {

	private LicencaDeTeste() {
	}

	public static void configurar(LicenseServerStandIn servidor) {
		Produto.setActiveProduct(Produto.NFSe);
		Produto.getActiveProduct().setDocumentType(EnNFSeDocumentType.ALL);
		AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
		ConfigCache.INSTANCE.setConfig("LICENSE.SITE", "http://127.0.0.1:" + servidor.getPorta() + LicenseServerStandIn.PATH);
		ConfigCache.INSTANCE.setConfig("LICENSE.NAMESPACE", "http://ws.license.sped.evbenix.com");
	}
}
