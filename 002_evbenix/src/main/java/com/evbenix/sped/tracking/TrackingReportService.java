/*
 * Builds billing reports (BILHETE XML) from tracking records and delivers them. The public entry
 * point first moves records in a configured date window from BILHETAR to EM_BILHETAGEM. It then
 * walks the DAO rows, gathers ITEM elements per owner identifier and day, and posts each group to
 * a web service with up to three attempts. After a successful post it asks the DAO to move
 * EM_BILHETAGEM records to BILHETADO. On the configured cut day it also gathers rows per
 * identifier over a period starting on day 1 of the previous month and e-mails each group instead.
 * Each run builds one web-service client and reuses it for every group.
 */
package com.evbenix.sped.tracking;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.status.TrackingStatus;
import com.evbenix.sped.util.Email;
import com.evbenix.sped.util.MailPropertiesUtil;
import com.evbenix.sped.util.SMTPMailSender;
import com.telnolia.integrator.CompanyInfo;
import com.telnolia.integrator.IntegratorMessage;
import com.telnolia.integrator.components.ws.WSServiceParams;
import com.telnolia.integrator.components.ws.service.XFireWSService;
import com.telnolia.utils.xml.XMLElement;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class TrackingReportService implements TrackingService {
	
	private static Logger LOG = Logger.getLogger(TrackingReportService.class);
	
	/**
	 * Formats every header date to second precision; milliseconds are not written.
	 */
	private final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
    /**
     * Each row is [identifier, document type, count, register date, processing type]. Consecutive
     * rows with the same identifier and register date are folded into one ITENS element. A change
     * in either value sends the group built so far and starts a new one, so rows for the same pair
     * that are not adjacent go out as separate reports.
     */
    public void sendTrackingXMLByEstablishmentAndDate() throws Exception {
        List<Object[]> trackings = AbstractDAOFactory.getFactory().getTrackingDAO().findTrackingsToBeBilled();
        XFireWSService wss = initWSSender();
        // Starting with an empty identifier sends the first row into the else branch. The send
        // there is skipped because sendTrackingReport ignores an empty identifier, so the
        // still-null itensXML is never used.
        String currentIdentifier = "";
        Date currentDate = null;
        XMLElement itensXML = null;
        for (Object[] obj : trackings) {
            String ownerIdentifier = obj[0].toString();
            int docType = (Integer) obj[1];
            // The count projection is a Long from Hibernate 3.5 on.
            int count = ((Number) obj[2]).intValue();
            // Rebuilding the value as a plain java.util.Date lets equals compare it by instant
            // with the previous row's date.
            Calendar registerDateCal = Calendar.getInstance();
            registerDateCal.setTime((Date) obj[3]);
            Date registerDate = registerDateCal.getTime();
            int processingType = (Integer) obj[4];

            // Rows merge only when their register dates are identical to the millisecond, not
            // merely on the same day.
            if ((currentIdentifier.equals(ownerIdentifier)) && currentDate != null && currentDate.equals(registerDate)) {
                addItemXML(itensXML, docType, processingType, count);
            } else {
                sendTrackingReport(wss, itensXML, currentIdentifier, currentDate, currentDate, false);
                itensXML = mountItensXMLElement();
                addItemXML(itensXML, docType, processingType, count);
            }
            currentIdentifier = ownerIdentifier;
            currentDate = registerDate;
        }
        // Sends the final group; with no rows at all the identifier is still empty and nothing is
        // sent.
        sendTrackingReport(wss, itensXML, currentIdentifier, currentDate, currentDate, false);
    }
	
	private XMLElement mountItensXMLElement() {		
		return new XMLElement("ITENS");
	}
	
	/**
	 * Codes are zero-padded to three digits: docType 7 and processingType 12 give CODIGO_ITEM
	 * "007" and CODIGO_TIPO_ITEM "012". The count is written as a plain decimal.
	 */
	private void addItemXML(final XMLElement itensXML, final int docType, final int processingType, final int count) {
		final XMLElement itemXML = new XMLElement("ITEM");
		itemXML.addAttribute("CODIGO_ITEM", String.format("%03d", docType));
		itemXML.addAttribute("CODIGO_TIPO_ITEM", String.format("%03d", processingType));
		itemXML.addAttribute("MODULE", "NFSE");
		itemXML.addAttribute("QUANTIDADE", Integer.toString(count));
		
		itensXML.add(itemXML);
	}
	
	/**
	 * The CABECALHO header carries the emission time (now), the day range and the CNPJ identifier.
	 * The ITENS element is attached after the header, so the items follow it in the output.
	 */
	private XMLElement mountReportXML(final XMLElement itensXML, final String currentIdentifier, final Date initialDate, final Date finalDate) {
		final XMLElement bilheteXML = new XMLElement("BILHETE");
		bilheteXML.addAttribute("version", "2.00");
		
		final XMLElement cabecalhoXML = new XMLElement("CABECALHO");
		bilheteXML.add(cabecalhoXML);
		
		cabecalhoXML.addAttribute("DT_EMISSAO", df.format(new Date()));
		
		// Forçar o horário inicial para o início do dia
		final Calendar initialDateTime = Calendar.getInstance();
		initialDateTime.setTime(initialDate);
		initialDateTime.set(Calendar.HOUR_OF_DAY, 0);
		initialDateTime.set(Calendar.MINUTE, 0);
		initialDateTime.set(Calendar.SECOND, 0);
		cabecalhoXML.addAttribute("DT_INICIAL", df.format(initialDateTime
				.getTime()));

		// Forçar o horário final para o fim do dia
		final Calendar finalDateTime = Calendar.getInstance();
		finalDateTime.setTime(finalDate);
		finalDateTime.set(Calendar.HOUR_OF_DAY, 23);
		finalDateTime.set(Calendar.MINUTE, 59);
		finalDateTime.set(Calendar.SECOND, 59);
		cabecalhoXML.addAttribute("DT_FINAL", df.format(finalDateTime
				.getTime()));

		cabecalhoXML.addAttribute("TP_IDENT", "CNPJ");
		cabecalhoXML.addAttribute("IDENTIFIER", currentIdentifier);
		
		bilheteXML.add(itensXML);
		
		return bilheteXML;
	}
    
    /**
     * Adds a UTF-8 declaration and routes the report: period reports go by e-mail, daily ones to
     * the web service. A null or empty identifier returns without doing anything, which is how the
     * loops' first flush is skipped. Encoding errors are logged and rethrown wrapped in Exception.
     */
    private void sendTrackingReport(XFireWSService wss, XMLElement itensXML, String currentIdentifier, Date initialDate, Date finalDate, boolean trackingByPeriod) throws Exception {
        if (currentIdentifier != null && !"".equals(currentIdentifier)) {
            XMLElement bilheteXML = mountReportXML(itensXML, currentIdentifier, initialDate, finalDate);
            StringBuffer xml = new StringBuffer();
			xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			xml.append(bilheteXML.toString());
			if (trackingByPeriod) {
				// Tracking por período precisa ser enviado por e-mail
				try {
					sendXMLByPeriodToMail(xml.toString().getBytes("UTF-8"), currentIdentifier, initialDate, finalDate);
				} catch (UnsupportedEncodingException e) {
                    LOG.error("Erro ao montar mensagem de Tracking", e);
                    throw new Exception(e);
				}
			} else {
		        try {			        
	                // Sets integrator company state from the NFSe configuration immediately before
	                // each web-service send.
	                CompanyInfo.setCompanyNameFromConfig("NFSe");
	                sendXMLToWS(wss, xml.toString().getBytes("UTF-8"),
							currentIdentifier, initialDate);
				} catch (UnsupportedEncodingException e) {
                    LOG.error("Erro ao montar mensagem de Tracking", e);
                    throw new Exception(e);
				}
			}
		}
    }

    /**
     * Delegates to the DAO and returns its result, which the caller logs as the number of records.
     */
    private int updateTrackingStatusByDate(Integer fromStatus, Integer toStatus, Date fromDate, Date limitDate)
            throws Exception {
    	return AbstractDAOFactory.getFactory().getTrackingDAO().updateTrackingStatus(fromStatus, toStatus, fromDate, limitDate);
    }
	

	/**
	 * Runs one reporting cycle, and does nothing unless both the initial date and the service URL
	 * are configured. The cut-off is the end of yesterday, 23:59:59.999, so today's records stay
	 * out of this run.
	 */
	@Override
	public void sendTrackingReport() throws Exception {
		final TrackingPropertiesUtil trackingProps = TrackingPropertiesUtil
			.getInstance();
		if (trackingProps.getInitialDate() != null
				&& trackingProps.getUrl() != null) {
				
			final Calendar limitDate = Calendar.getInstance();
			limitDate.add(Calendar.DAY_OF_MONTH, -1);
			limitDate.set(Calendar.HOUR_OF_DAY, 23);
			limitDate.set(Calendar.MINUTE, 59);
			limitDate.set(Calendar.SECOND, 59);
			limitDate.set(Calendar.MILLISECOND, 999);
				
			// Moves records from BILHETAR to EM_BILHETAGEM between the configured initial date and
			// the cut-off before any report is built.
			final int count = updateTrackingStatusByDate(TrackingStatus.BILHETAR.getStatus(),
					TrackingStatus.EM_BILHETAGEM.getStatus(),
					trackingProps.getInitialDate(), 
					limitDate.getTime());
			
			LOG.info("Tracking - a partir da data: " +
                    TrackingPropertiesUtil.getInstance().getInitialDate());
			LOG.info("Tracking - Data e hora final do dia anterior: " +
                    limitDate.getTime());
			LOG.info("Tracking - qtd de registros: " + count);
			
			this.sendTrackingXMLByEstablishmentAndDate();
			
			// Checar se é dia de enviar informação de tracking por período
			Integer trackingCutDay = ConfigCache.INSTANCE.getInteger("TRACKING_CUT_DAY");
			// With TRACKING_CUT_DAY set to 10, the check holds when yesterday was day 9, so the
			// run on day 10 also sends the period report ending at the cut-off. A cut day of 1
			// would need yesterday to be day 0, so it never matches.
			if (trackingCutDay != null && trackingCutDay - 1 == limitDate.get(Calendar.DAY_OF_MONTH)) {
				sendTrackingByEstablishmentAndPeriod(limitDate.getTime());
			}
			
		} else {
            LOG.info("Tracking - propriedades não estão configuradas");
        }
		
	}
	
	/**
	 * The message object is built first, but when the address is null, empty or the sample address
	 * tested below, only an info line is logged and nothing is sent. SMTP settings are read from
	 * MailPropertiesUtil on each call.
	 */
	private void sendXMLByPeriodToMail(final byte[] msgXML, final String currentIdentifier, final Date initialDate, final Date finalDate) throws Exception {
		final String destinatario = ConfigCache.INSTANCE.getString("TRACKING_ERROR_EMAIL");
		final Email emailBilhetagem = new EmailBilhetagem(destinatario, initialDate, finalDate, currentIdentifier, msgXML); 
			
		if(destinatario == null || "".equals(destinatario) || "teste@exemplo.example".equals(destinatario)){
			LOG.info("Email não configurado na propriedade TRACKING_ERROR_EMAIL.");
			return;
		}
		final SMTPMailSender smtpMailSender = new SMTPMailSender(MailPropertiesUtil.getInstance().getServidor(), 
				MailPropertiesUtil.getInstance().getPorta(), MailPropertiesUtil.getInstance().getUsuario(), 
				MailPropertiesUtil.getInstance().getSenhaCriptografada(), MailPropertiesUtil.getInstance().getTls(), MailPropertiesUtil.getInstance().getSsl());
		smtpMailSender.sendMail(emailBilhetagem);
	}
	
    /**
     * Makes up to three attempts, logging each exception and trying again. Failure after all
     * attempts is only logged, not thrown, so the caller goes on to the next group and no status
     * update is made.
     */
    private void sendXMLToWS(XFireWSService wss, byte[] msgXML, String currentIdentifier, Date reportDate)
            throws Exception {
        IntegratorMessage msg = new IntegratorMessage();
        msg.setMessage(msgXML);
		// The upper bound for the BILHETADO update is 23:59:59 of yesterday, the same day as the
		// cut-off used when the records were moved.
		final Calendar finalDate = Calendar.getInstance();
		finalDate.add(Calendar.DAY_OF_MONTH, -1);
		finalDate.set(Calendar.HOUR_OF_DAY, 23);
		finalDate.set(Calendar.MINUTE, 59);
		finalDate.set(Calendar.SECOND, 59);
		final Date limitDate = finalDate.getTime();
		
        this.LOG.debug("Mensagem XML Tracking: " + new String(msgXML));
        
        int retry = 1;
		while (retry <= 3) {
			try {
                this.LOG.debug("Enviando informação de tracking (tentativa " + retry + " de 3)... para o estabelecimento " + currentIdentifier);
                wss.sendMessage(msg);
                this.LOG.debug("Tracking enviado com sucesso.");
				break;
			} catch (Exception e) {
                this.LOG.error("Falhou na tentativa de enviar informação de tracking.", e); 
                retry++;
            }
        }
        
        // retry reaches 4 only when all three attempts threw; a success breaks out with retry
        // between 1 and 3.
        if (retry == 4) {
            this.LOG.info("Não foi possível enviar tracking do estabelecimento CNPJ " + currentIdentifier);
        } else {
            // Atualizar status para BILHETADO
            updateTrackingStatusByDate(TrackingStatus.EM_BILHETAGEM.getStatus(),
                    TrackingStatus.BILHETADO.getStatus(), reportDate, limitDate);
        }
    }
	
	/**
	 * Builds the client from the decoded tracking properties, with the WSDL given by URL. A
	 * GeneralSecurityException from decoding is logged and rethrown wrapped.
	 */
	private XFireWSService initWSSender() throws Exception {
		try {
			final TrackingPropertiesUtil trackingProps = TrackingPropertiesUtil.getInstance();
			final WSServiceParams params = new WSServiceParams();
			params.setUrl(trackingProps.getDecodedUrl());
			params.setOperation(trackingProps.getDecodedOperation());
			params.setParamsTokens(trackingProps.getDecodedParamsTokens());
			params.setWsdlIsURL(true);
			final XFireWSService wss = new XFireWSService(params);
			return wss;
		} catch (GeneralSecurityException e) {
			this.LOG.error("Erro ao iniciar WSSender: ", e);
			throw new Exception(e);
		}
	}
	
    /**
     * Rows are [identifier, document type, count, processing type]. Consecutive rows with the same
     * identifier are merged, and each group is e-mailed instead of posted.
     */
    public void sendTrackingByEstablishmentAndPeriod(final Date finalDate) throws Exception {
		final Calendar initialDate = Calendar.getInstance();
		initialDate.setTime(finalDate);
		// For a finalDate on day 9, this gives day 1 of the previous month, keeping finalDate's
		// time of day; mountReportXML later forces it to 00:00:00. The same start date is shared
		// by every group.
		initialDate.add(Calendar.MONTH, -1);
		initialDate.set(Calendar.DAY_OF_MONTH, 1);
        List<Object[]> trackings = AbstractDAOFactory.getFactory().getTrackingDAO()
        		.findTrackingsByPeriod(initialDate.getTime(), finalDate); 
        XFireWSService wss = initWSSender();
        String currentIdentifier = "";
        XMLElement itensXML = null;
        for (Object[] obj : trackings) {
            String ownerIdentifier = obj[0].toString();
            int docType = (Integer) obj[1];
            int count = ((Number) obj[2]).intValue();
            int processingType = (Integer) obj[3];

            // Only the identifier is compared here; unlike the daily loop, dates play no part in
            // the grouping.
            if (currentIdentifier.equals(ownerIdentifier)) {
                addItemXML(itensXML, docType, processingType, count);
            } else {
                // Enviando nova mensagem por período
                sendTrackingReport(wss, itensXML, currentIdentifier, initialDate.getTime(), finalDate, true);
                itensXML = mountItensXMLElement();
                addItemXML(itensXML, docType, processingType, count);
            }
            currentIdentifier = ownerIdentifier;
        }
        sendTrackingReport(wss, itensXML, currentIdentifier, initialDate.getTime(), finalDate, true);
    }

}
