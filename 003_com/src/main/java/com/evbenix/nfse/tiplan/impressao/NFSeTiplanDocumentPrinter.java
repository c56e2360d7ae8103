/*
 * Supplies the extra parameters the NFSe report gets when printed: the issuer's municipality code,
 * the taker and provider municipalities, a no-fiscal-value flag and a cancelled flag.
 */
package com.evbenix.nfse.tiplan.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.HashMap;
import java.util.Map;

public class NFSeTiplanDocumentPrinter extends NFSeDocumentPrinter {

    /**
     * The document is cast to NFSe, so any other IDocumento throws ClassCastException. Null
     * municipality names become empty strings, so the report never gets null for them.
     */
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        Map map = new HashMap();

        map.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());

        String municipio = ((NFSe)documento).getMunicipioTomador();
        map.put("municipioTomador", municipio != null ? municipio : "");

        String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
        map.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");

        map.put("SemValorFiscal", (((NFSe)documento).getAmbiente().intValue() == 2));
        map.put("cancelado", (((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO));

        return map;
    }

}
