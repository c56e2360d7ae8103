/*
 * Builds the web-service search filter for batches from the criteria the browser sends through
 * DWR: emitter code, batch and RPS number ranges, batch send-date range, receipt number, status
 * and ordering. Dates are turned from java.util.Date into XMLGregorianCalendar by DateConverter,
 * and everything else is copied unchanged.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNfseLoteFilter;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.documento.NfseLoteFilter;

public class NfseLoteFilterParser implements RemoteParserable<RemoteNfseLoteFilter, NfseLoteFilter> {
	
	@Override
    public RemoteNfseLoteFilter beanToDWR(NfseLoteFilter bean) throws RemoteException {
        return null;
    }
	
	@Override
    public NfseLoteFilter dwrToBean(RemoteNfseLoteFilter dwr) throws RemoteException {
        // dwr must not be null, because its getters are called without a check.
        NfseLoteFilter loteFilter = new NfseLoteFilter();
        
        loteFilter.setCodigoEmitente(dwr.getCodigoEmitente());
        loteFilter.setNumeroLoteInicial(dwr.getNumeroLoteInicial());
        loteFilter.setNumeroLoteFinal(dwr.getNumeroLoteFinal());
        loteFilter.setNumeroRpsInicial(dwr.getNumeroRpsInicial());
        loteFilter.setNumeroRpsFinal(dwr.getNumeroRpsFinal());
        // Each end of the send-date range is converted on its own, so the two bounds do not depend
        // on each other.
        loteFilter.setDataInicialEnvioLote(DateConverter.dateToXmlCalendar(dwr.getDataInicialEnvioLote()));
        loteFilter.setDataFinalEnvioLote(DateConverter.dateToXmlCalendar(dwr.getDataFinalEnvioLote()));
        loteFilter.setNumeroRecibo(dwr.getNumeroRecibo());
        loteFilter.setStatus(dwr.getStatus());
        // The remote getter is named getOrdem while the bean setter is setOrder; both carry the
        // same value.
        loteFilter.setOrder(dwr.getOrdem());
        
        return loteFilter;
    }
	
}
