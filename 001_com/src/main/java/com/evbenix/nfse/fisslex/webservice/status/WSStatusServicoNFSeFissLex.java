/*
 * Points the inherited NFS-e status check at the FISS-LEX service: the constructor hands the
 * address and issuer to the superclass, and the overrides supply the operation name, the SOAP
 * action and the XML body of a lot-situation query.
 */
package com.evbenix.nfse.fisslex.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeFissLex extends WsStatusServicoNFSe {

    public WSStatusServicoNFSeFissLex(final String endereco, final Emitente emitente) {
        super(endereco, emitente);

    }

    protected String getOperationName() {
        return "WS_ConsultarSituacaoLoteRps.Execute";
    }

    /**
     * The action adds the FISS-LEXaction/ prefix and an uppercase AWS_ name to the operation name.
     */
    protected String getSoapAction() {
        return "FISS-LEXaction/AWS_CONSULTARSITUACAOLOTERPS.Execute";
    }

    protected String getBody(final String cnpj, 
    		                  final int ambiente, 
    		                    final byte estado) {
        
    	StringBuffer sb = new StringBuffer();

        // Only the root element carries the fiss prefix bound to FISS-LEX; the child elements are
        // unprefixed.
        sb.append("<fiss:Consultarsituacaoloterpsenvio xmlns:fiss=\"FISS-LEX\">");
        sb.append("<Prestador>");
        sb.append("<Cnpj>");
        sb.append("11111111111111");
        sb.append("</Cnpj>");
        sb.append("<InscricaoMunicipal>");
        sb.append("123456");
        sb.append("</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>");
        sb.append("A1B2C3D4");
        sb.append("</Protocolo>");
        sb.append("</fiss:Consultarsituacaoloterpsenvio>");

        return sb.toString();
    }

}
