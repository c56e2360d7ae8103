/*
 * Converts document batches between the web-service LoteVO and the DWR RemoteLote. Toward the
 * browser, it copies the emitter code, number, generation date, receipt and status, and reduces
 * each document to a RemoteNfse that carries only its key. Toward the service, it rebuilds the
 * emitter from its code and copies the number, date and receipt.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLote;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNfse;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.documento.Emitente;
import com.evbenix.sped.ws.documento.LoteVO;
import com.evbenix.sped.ws.documento.NfSeVO;

import java.util.ArrayList;

/**
 * Conversor de objetos LoteVO do WS para o objeto remoto
 * Lote de RPS da API.
 * 
 */
public class NfseLoteParser implements RemoteParserable<RemoteLote, LoteVO> {

    @Override
    public RemoteLote beanToDWR(LoteVO bean) throws RemoteException {
        if (bean == null) {
            return null;
        }

        RemoteLote remoteLote = new RemoteLote();
        
        // The bean's emitter and status must not be null, because both are dereferenced without a
        // check.
        remoteLote.setCodigoEmitente(bean.getEmitente().getCodigo());
        remoteLote.setNumber(bean.getNumber());
        remoteLote.setDataGeracao(DateConverter.xmlCalendarToDate(bean.getDataGeracao()));
		
        // A missing receipt is written back into the source bean as an empty string, so the
        // caller's LoteVO is changed and the browser never receives null here.
        if (bean.getNumeroRecibo() == null) {
        	bean.setNumeroRecibo("");
        }
		
        remoteLote.setNumeroRecibo(bean.getNumeroRecibo());
        // Status is sent as the enum ordinal, so reordering the enum constants changes the numbers
        // the browser sees.
        remoteLote.setStatus(bean.getStatus().ordinal());

        // The list is always created, so a batch without documents produces an empty list rather
        // than null.
        remoteLote.setDocuments(new ArrayList<RemoteNfse>());
        if (bean.getDocumentos() != null && !bean.getDocumentos().isEmpty()) {
        	for(NfSeVO vo : bean.getDocumentos()) {
        		RemoteNfse remoteNfse = new RemoteNfse();
        		remoteNfse.setChave(vo.getChaveNFSe());
        		remoteLote.getDocuments().add(remoteNfse);
        	}
        }
        remoteLote.setStatus(bean.getStatus().ordinal());
                
        return remoteLote;
    }

    @Override
    public LoteVO dwrToBean(RemoteLote dwr) throws RemoteException {
        LoteVO loteVO = new LoteVO();
        
        Emitente emitente = new Emitente();
        // getCodigoEmitente must not be null; the value goes through intValue, which truncates if
        // the remote type is wider than int.
        emitente.setCodigo(Integer.valueOf(dwr.getCodigoEmitente().intValue()));
        loteVO.setEmitente(emitente);
        loteVO.setNumber(dwr.getNumber());
        loteVO.setDataGeracao(DateConverter.dateToXmlCalendar(dwr.getDataGeracao()));
        loteVO.setNumeroRecibo(dwr.getNumeroRecibo());
        
		return loteVO;
    }	
}
