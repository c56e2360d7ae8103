/*
 * Converts supplier XSD records between the web-service bean and the DWR remote object in both
 * directions, copying the scalar fields one to one. Two fields need a change of type: the
 * last-update timestamp moves between XMLGregorianCalendar and java.util.Date, and the XSL map
 * moves between a byte array and a DWR FileTransfer. Failures from the datatype factory or from
 * reading the transferred file are wrapped in RemoteException.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsd;
import com.evbenix.sped.web.util.FileTransferUtil;
import com.evbenix.sped.ws.prefeitura.FornecedorXsd;

import java.io.IOException;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang3.BooleanUtils;
import org.directwebremoting.io.FileTransfer;

/**
 * Conversor de um FornecedorXsd para um objeto remoto.
 * 
 */
public class FornecedorXsdParser implements RemoteParserable<RemoteFornecedorXsd, FornecedorXsd> {

    @Override
    public RemoteFornecedorXsd beanToDWR(FornecedorXsd bean) throws RemoteException {
    	// bean must not be null: the first getter call would throw NullPointerException, since
    	// there is no guard here.
    	RemoteFornecedorXsd remote = new RemoteFornecedorXsd();
        remote.setCodigo(bean.getId());
        remote.setDescricao(bean.getDescricao());
        remote.setXsd(bean.getXsd());
        remote.setUsemap(bean.isUsemap());
        remote.setLogin(bean.getLogin());
        remote.setRefCodigo(bean.getRefId());
        remote.setPadrao(bean.isPadrao());
        
        if (bean.getNglastupdate() != null){
        	remote.setNglastupdated(bean.getNglastupdate().toGregorianCalendar().getTime());
        }

        // A null or zero-length map becomes null, so the browser only gets a FileTransfer when
        // there are bytes; its file name and type are fixed labels and are not taken from the
        // bean.
        if ( bean.getXslmap() !=null && bean.getXslmap().length >0 ) {
        	
            remote.setXslmap( new FileTransfer("fakeFile", "xml", bean.getXslmap() ) );
            
        } else {
        	
        	remote.setXslmap(null);
        }
        

        return remote;
    }

    @Override
    public FornecedorXsd dwrToBean(RemoteFornecedorXsd dwr) throws RemoteException {
        FornecedorXsd bean = new FornecedorXsd();
        bean.setId(dwr.getCodigo());
        bean.setDescricao(dwr.getDescricao());
        bean.setXsd(dwr.getXsd());
        bean.setUsemap(dwr.getUsemap());
        bean.setLogin(dwr.getLogin());
        bean.setRefId(dwr.getRefCodigo());
        // A null Boolean from the browser counts as false, because BooleanUtils.isTrue returns
        // true only for Boolean.TRUE.
        bean.setPadrao(BooleanUtils.isTrue(dwr.getPadrao()));
        
        try {
            // A missing date leaves nglastupdate unset instead of being converted; the
            // GregorianCalendar step keeps the same instant and uses the JVM default time zone.
            if (dwr.getNglastupdated() != null){
            	GregorianCalendar c = new GregorianCalendar();
        		c.setTime(dwr.getNglastupdated());
        		// DatatypeFactory.newInstance is looked up on every call, and its checked
        		// DatatypeConfigurationException is rewrapped just below.
        		XMLGregorianCalendar date2 = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
	            bean.setNglastupdate(date2);
            }

        } catch (DatatypeConfigurationException e){

            throw new RemoteException(e);
            
        }

        try{
            // Reading the transferred file can fail with IOException, which is rewrapped as
            // RemoteException in the same way as the date failure.
            bean.setXslmap(FileTransferUtil.fileTransferToByteArray(dwr.getXslmap()));
        }
        catch(IOException e){
            throw new RemoteException(e);
        }

        return bean;
    }
}
