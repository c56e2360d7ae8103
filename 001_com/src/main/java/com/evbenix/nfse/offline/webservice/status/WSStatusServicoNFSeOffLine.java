package com.evbenix.nfse.offline.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

import java.util.HashMap;
import java.util.Map;

public final class WSStatusServicoNFSeOffLine extends WsStatusServicoNFSe {

    // A URL recebida é ignorada; o modo off-line usa um endereço fixo
    public WSStatusServicoNFSeOffLine(String url, Emitente emitente) {
        super("www.nfse-offline.example", emitente);
    }

    // Status fixo, sem consulta ao serviço
    @Override
    public Map<String, Object> consultar(Emitente emitente) throws Exception {
        // A new map is built on every call, so a caller may change it without affecting later
        // calls.
        Map<String, Object> mapa = new HashMap<>(0);
        // Both entries are fixed Integer values, whatever the emitente.
        mapa.put("cStat", 107);
        mapa.put("tMed", 1);
        return mapa;
    }
}
