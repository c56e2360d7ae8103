/*
 * Prepares RPS printing data. The report is fed the document's submission bytes from
 * getDadosEnvio. It also gets the same extra parameters as the NFSe printer: municipality code,
 * taker and provider municipalities, a no-fiscal-value flag and a cancelled flag.
 */
package com.evbenix.nfse.tiplan.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.HashMap;
import java.util.Map;

public class RPSTiplanDocumentPrinter extends NFSeDocumentPrinter {

    protected byte[] getXmlImpressao(IDocumento documento) {
        return documento.getDadosEnvio();
    }

    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        Map map = new HashMap();

        map.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());

        String municipio = ((NFSe)documento).getMunicipioTomador();
        map.put("municipioTomador", municipio != null ? municipio : "");

        String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
        map.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");

        // SemValorFiscal is true only when the environment code equals 2, and cancelado only when
        // the status is DocumentoStatus.CANCELADO; both are stored as Boolean values.
        map.put("SemValorFiscal", (((NFSe)documento).getAmbiente().intValue() == 2));
        map.put("cancelado", (((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO));

        return map;
    }
}
