/*
 * Batch states whose integer codes do not follow declaration order: codes 0 to 7 and 103/104 sit
 * alongside a range from 200 to 299. get(int) maps a code back to its constant and returns null
 * for unknown codes. getRelativeCodes groups later states under four of the earlier ones and
 * returns the grouped constants' ordinals.
 */
package com.evbenix.sped.model.status;

import java.util.ArrayList;
import java.util.List;

public enum LoteStatus {
    A_ENVIAR(0),
    RECEBIDO_COM_SUCESSO(103),
    PROCESSADO_COM_SUCESSO(104),
    RECEBIDO_COM_ERRO(1),
    PROCESSADO_COM_ERRO(2),
    EM_CONTINGENCIA(3),
    DESISTIDO(4),
    ENVIANDO_CONTINGENCIA(5),
    REJEITADO_DPEC(6),
    READY_TO_SEND(200),
    RECEPTION_SENT(201),
    SITUATION_SENT(202),
    VERIFICATION_SENT(203),
    PROCESSED(250),
    REJECTED(251),
    DISCARTED(252),
    ERROR(299),
    WS_CALL(7);

    /**
     * Stored boxed but always set from int literals, so the unboxing in getCode never meets null.
     */
    private Integer code;
    LoteStatus(Integer code){
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Matches code against four states and adds the ordinals (declaration positions) of related
     * constants, not their codes: 0 gives [9, 17], 103 gives [10, 11, 12], 104 gives [13], 2 gives
     * [16, 14]; any other code yields an empty, mutable list.
     */
    public static List<Integer> getRelativeCodes(int code) {
        List<Integer> listCodes = new ArrayList<>();

        if (A_ENVIAR.getCode() == code)    {
            listCodes.add(READY_TO_SEND.ordinal());
            listCodes.add(WS_CALL.ordinal());
        } else if (RECEBIDO_COM_SUCESSO.getCode() == code)    {
            listCodes.add(RECEPTION_SENT.ordinal());
            listCodes.add(SITUATION_SENT.ordinal());
            listCodes.add(VERIFICATION_SENT.ordinal());
        } else if (PROCESSADO_COM_SUCESSO.getCode() == code)  {
            listCodes.add(PROCESSED.ordinal());
        } else if (PROCESSADO_COM_ERRO.getCode() == code) {
            listCodes.add(ERROR.ordinal());
            listCodes.add(REJECTED.ordinal());
        }

        return listCodes;
    }
    
    /**
     * Uses an explicit switch because the codes are neither contiguous nor in declaration order;
     * unknown codes such as 8 or 100 return null instead of throwing, unlike
     * DocumentoStatus.getStatus(int).
     */
    public static LoteStatus get(int code){
		switch(code){
		    case 0:
		        return LoteStatus.A_ENVIAR;
		    case 103:
		        return LoteStatus.RECEBIDO_COM_SUCESSO;
		    case 104:
		        return LoteStatus.PROCESSADO_COM_SUCESSO;
		    case 1:
		        return LoteStatus.RECEBIDO_COM_ERRO;
		    case 2:
		        return LoteStatus.PROCESSADO_COM_ERRO;
		    case 3:
		        return LoteStatus.EM_CONTINGENCIA;
		    case 4:
		        return LoteStatus.DESISTIDO;
		    case 5:
		        return LoteStatus.ENVIANDO_CONTINGENCIA;
		    case 6:
		        return LoteStatus.REJEITADO_DPEC;

		    case 200:
		        return LoteStatus.READY_TO_SEND;
		    case 201:
		        return LoteStatus.RECEPTION_SENT;
		    case 202:
		        return LoteStatus.SITUATION_SENT;
		    case 203:
		        return LoteStatus.VERIFICATION_SENT;

		    case 250:
		        return LoteStatus.PROCESSED;
		    case 251:
		        return LoteStatus.REJECTED;
		    case 252:
		        return LoteStatus.DISCARTED;
		    case 299:
		        return LoteStatus.ERROR;
		    case 7:
		        return LoteStatus.WS_CALL;
		}
		return null;
    }
}
