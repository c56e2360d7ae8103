/*
 * Adapts the generic NFS-e service status check to one specific web service. It does this by
 * overriding the parent's protected hooks for the request body, operation name and SOAP action.
 * The endpoint URL and issuer are passed unchanged to the parent constructor.
 */
package com.evbenix.nfse.siappa.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSStatusServicoNFSeSiappa extends WsStatusServicoNFSe {

    public WSStatusServicoNFSeSiappa(String url, Emitente emitente) {
        super(url, emitente);
    }

    @Override
    protected String getBody(String versao, int tipoAmbiente, byte uf) {
        // Every field of the request is written as a literal, so each call returns the same XML
        // string whatever arguments are given.
        StringBuilder xml = new StringBuilder();
        xml.append("<Sdt_ws_003_in_cons_nfse_x_pnfse>");

        xml.append("<ws_003_in_prest_insc_seq>1</ws_003_in_prest_insc_seq>");
        xml.append("<ws_003_in_prest_cnpj>00000000000000</ws_003_in_prest_cnpj>");
        xml.append("<ws_003_in_pnfse_senha>SENHA_PLACEHOLDER</ws_003_in_pnfse_senha>");
        xml.append("<ws_003_in_pnfse_bloco_seq>1</ws_003_in_pnfse_bloco_seq>");
        xml.append("<ws_003_in_pnfse_det_seq>2</ws_003_in_pnfse_det_seq>");
        xml.append("<ws_003_in_pnfse_det_cod_val>COD_VAL_PLACEHOLDER</ws_003_in_pnfse_det_cod_val>");
        xml.append("<ws_003_in_nfse_opcao_envio_e_mail>N</ws_003_in_nfse_opcao_envio_e_mail>");

        xml.append("</Sdt_ws_003_in_cons_nfse_x_pnfse>");
        return xml.toString();
    }

    @Override
    protected String getOperationName() {
        // This operation name and the SOAP action below are fixed strings that both name the same
        // Execute call of the consultation service.
        return "ws_consulta_nfse_x_pnfse.Execute";
    }

    @Override
    protected String getSoapAction() {
        return "issqnwebev3v2action/AWS_CONSULTA_NFSE_X_PNFSE.Execute";
    }

}
