/*
 * Declares storage for DPEC batches: create, persist, look up by Emitente with either a chave or
 * an Integer idLote, and remove by idLote and Emitente.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.DPEC;
import com.evbenix.sped.model.Emitente;

public interface DPECLoteDAO {

    DPEC retornarDPECDocumento(final Emitente emitente, final String chave);

    void persistirDPEC(final DPEC dpec);

    DPEC criarDPEC();

    DPEC getDpec(final Emitente emitente, final Integer idLote);

    void removerDPEC(final Integer idLote, final Emitente emitente);

}
