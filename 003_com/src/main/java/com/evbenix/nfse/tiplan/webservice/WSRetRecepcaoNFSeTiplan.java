/*
 * Batch-return query client that only replaces the body namespace with the ABRASF schema
 * namespace. The URL, method and return name pass straight to the base class.
 */
package com.evbenix.nfse.tiplan.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSRetRecepcaoNFSeTiplan extends WSRetRecepcaoNFSe {

    public WSRetRecepcaoNFSeTiplan(String url, Emitente emitente, String metodo, String nomeRetorno) {
        super(url, emitente, metodo, nomeRetorno);
    }

    @Override
    protected String getXmlNsBody() {
        return "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
    }
}
