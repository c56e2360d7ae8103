/*
 * Prints RPS documents from their sent data and adds the issuer's municipality to the report
 * parameters built by the base printer.
 */
package com.evbenix.nfse.quality.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

public class RPSQualityDocumentPrinter extends NFSeDocumentPrinter {

    protected byte[] getXmlImpressao(IDocumento documento) {
        return documento.getDadosEnvio();
    }

    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        // Builds on the base parameters and adds to that same map, so the map must be modifiable.
        Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
        parametros.put("MunicipioPrestador", documento.getEmitente().getMunicipio());
        return parametros;
    }
}
