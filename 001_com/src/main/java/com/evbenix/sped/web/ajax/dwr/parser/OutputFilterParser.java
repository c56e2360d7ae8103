/*
 * Turns a filter sent from the browser into the web-service filter used to query the output queue.
 * Date bounds go through DateConverter, the numeric entry type and status codes are looked up in
 * two private switch tables, and the return type code picks an OutputQueueType by its position in
 * the enum. The remaining fields are passed straight from the remote getters to the matching
 * setters. Each call builds a fresh OutputQueueFilter and no state is kept between calls.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOutputQueueFilter;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.output.OutputQueueFilter;
import com.evbenix.sped.ws.output.OutputQueueType;
import com.evbenix.sped.ws.output.QueueMessageType;
import com.evbenix.sped.ws.output.QueueStatus;

/**
 * Holds no fields, so one instance can serve any number of conversions.
 */
public class OutputFilterParser implements
		RemoteParserable<RemoteOutputQueueFilter, OutputQueueFilter> {

	@Override
	public RemoteOutputQueueFilter beanToDWR(OutputQueueFilter bean) throws RemoteException {
		return null;
	}

	/**
	 * Builds the service filter field by field; dwr must not be null, because its getters are
	 * called with no check, and each call returns a new filter.
	 */
	@Override
	public OutputQueueFilter dwrToBean(RemoteOutputQueueFilter dwr) throws RemoteException {
		OutputQueueFilter entryFilter = new OutputQueueFilter();
		
		// Each creation and processing bound goes through DateConverter.dateToXmlCalendar, since
		// the service filter takes the converted calendar form rather than the value the remote
		// bean holds.
		entryFilter.setInitialCreation(DateConverter.dateToXmlCalendar(dwr.getInitialCreation()));
		entryFilter.setFinalCreation(DateConverter.dateToXmlCalendar(dwr.getFinalCreation()));
		// Type and status arrive as integer codes; an absent or unknown code yields null from the
		// lookups below rather than an exception.
		entryFilter.setEntryType(this.getEntryTypeByCode(dwr.getEntryType()));
		entryFilter.setEntryStatus(this.getEntryStatusByCode(dwr.getEntryStatus()));
		entryFilter.setInitialProcessing(DateConverter.dateToXmlCalendar(dwr.getInitialProcessing()));
		entryFilter.setFinalProcessing(DateConverter.dateToXmlCalendar(dwr.getFinalProcessing()));		
		entryFilter.setDocumentId(dwr.getDocumentId());
		entryFilter.setEstablishmentId(dwr.getEstablishmentId());
		entryFilter.setReceipt(dwr.getReceipt());
		entryFilter.setUser(dwr.getUser());
		entryFilter.setMessageID(dwr.getMessageID());
		entryFilter.setEntryLoked(dwr.isEntryLoked());
		entryFilter.setUnknownEstablishmentId(dwr.isUnknownEstablishmentId());
		entryFilter.setCodigoFila(dwr.getCodigoFila());
		
		// Return type is optional: when it is absent, the filter's return type is left as the new
		// object has it.
		Integer returnType = dwr.getReturnType();
		// Any code other than 3 is used directly as the enum position, so 1 selects values()[1]
		// and 0 selects values()[0], the same constant as 3. A negative code, or one at or beyond
		// the number of OutputQueueType constants, throws ArrayIndexOutOfBoundsException out of
		// this method.
		if(returnType != null){
			// return type code 3 is mapped to the first queue type
			OutputQueueType outputQueueType = OutputQueueType.values()
					[returnType == 3 ? 0 : returnType];
			entryFilter.setReturnType(outputQueueType);
		}
		return entryFilter;
	}

	/**
	 * Maps a numeric message-type code to its QueueMessageType constant through a fixed table, not
	 * by enum ordinal, so the codes need not follow the enum's order. Codes 0 to 58, 69, 70 and 72
	 * to 110 are mapped; 59 to 68, 71, negatives and anything above 110 fall to the default and
	 * return null, as a null code does.
	 */
	private QueueMessageType getEntryTypeByCode(Integer code) {

		// The null check must come first: switching on a null Integer unboxes it and throws
		// NullPointerException.
		if (null == code) {
			return null;
		} else {

			// Each case returns directly, so no break statements are needed and no case falls
			// through.
			switch (code) {

			case 0:
				return QueueMessageType.MSG_TYPE_NOT_IDENTIFIED;

			case 1:
				return QueueMessageType.MSG_TYPE_NFE;

			case 2:
				return QueueMessageType.MSG_TYPE_NFE_CANCEL;

			case 3:
				return QueueMessageType.MSG_TYPE_NFE_DISABLE;

			case 4:
				return QueueMessageType.MSG_TYPE_NFE_COMPLEMENT;

			case 5:
				return QueueMessageType.MSG_TYPE_NFE_RECEIVING;

			case 6:
				return QueueMessageType.MSG_TYPE_CTE;

			case 7:
				return QueueMessageType.MSG_TYPE_CTE_CANCEL;

			case 8:
				return QueueMessageType.MSG_TYPE_CTE_DISABLE;

			case 9:
				return QueueMessageType.MSG_TYPE_CTE_COMPLEMENT;

			case 10:
				return QueueMessageType.MSG_TYPE_CTE_RECEIVING;

			case 11:
				return QueueMessageType.MSG_TYPE_NFE_CONSULT_ADDRESSE;

			case 12:
				return QueueMessageType.MSG_TYPE_NFE_CONSULT_STATUS;

			case 13:
				return QueueMessageType.MSG_TYPE_NFE_FISCAL_VALIDATION;

			case 14:
				return QueueMessageType.MSG_TYPE_DANFE_INPUT;

			case 15:
				return QueueMessageType.MSG_TYPE_DANFE_OUTPUT;

			case 16:
				return QueueMessageType.MSG_TYPE_NFSE;

			case 17:
				return QueueMessageType.MSG_TYPE_NFSE_STATUS_RETURN;

			case 18:
				return QueueMessageType.MSG_TYPE_NFSE_CANCEL;

			case 19:
				return QueueMessageType.MSG_TYPE_NFSE_CANCEL_STATUS_RETURN;

			case 20:
				return QueueMessageType.MSG_TYPE_NFE_BOLETO;

			case 21:
				return QueueMessageType.MSG_TYPE_NFE_ANFAVEA;

			case 22:
				return QueueMessageType.MSG_TYPE_NFE_CANCEL_RECEIVING;

			case 23:
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_RECEIVING;

			case 24:
				return QueueMessageType.MSG_TYPE_NFE_ELETRONIC_LETTER_CORRECTION;

			case 25:
				return QueueMessageType.MSG_TYPE_SYNC_MESSAGE;

			case 26:
				return QueueMessageType.MSG_TYPE_CTE_CONSULT_STATUS;

			case 27:
				return QueueMessageType.MSG_TYPE_CTE_STATUS_SEFAZ;

			case 28:
				return QueueMessageType.MSG_TYPE_NFE_STATUS_SEFAZ;

			case 29:
				return QueueMessageType.MSG_TYPE_QUERY_DATABASE;

			case 30:
				return QueueMessageType.MSG_TYPE_SUPPORT_NOTIFY;

			case 31:
				return QueueMessageType.MSG_TYPE_SEFAZ_SERVICE_TRACKING;

			case 32:
				return QueueMessageType.MSG_TYPE_DOC_IMPORT;

			case 33:
				return QueueMessageType.MSG_TYPE_NFE_EMISSION_IMPORT;

			case 34:
				return QueueMessageType.MSG_TYPE_CTE_EMISSION_IMPORT;

			case 35:
				return QueueMessageType.MSG_TYPE_NFE_CANCEL_IMPORT;

			case 36:
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_IMPORT;

			case 37:
				return QueueMessageType.MSG_TYPE_NFE_INUT_IMPORT;

			case 38:
				return QueueMessageType.MSG_TYPE_CTE_INUT_IMPORT;

			case 39:
				return QueueMessageType.MSG_TYPE_NFE_CANCEL_EVENT;

			case 40:
				return QueueMessageType.MSG_TYPE_CCE_RECEIVING;

			case 41:
				return QueueMessageType.MSG_TYPE_DOC_IMPORT_REC;

			case 42:
				return QueueMessageType.MSG_TYPE_NFE_EMISSION_IMPORT_REC;

			case 43:
				return QueueMessageType.MSG_TYPE_CTE_EMISSION_IMPORT_REC;

			case 44:
				return QueueMessageType.MSG_TYPE_NFE_CANCEL_IMPORT_REC;

			case 45:
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_IMPORT_REC;

			case 46:
				return QueueMessageType.MSG_TYPE_NFE_MANIFEST;

			case 47:
				return QueueMessageType.MSG_TYPE_CONFIRMED_NFES_DOWNLOAD;

			case 48:
				return QueueMessageType.MSG_TYPE_CCE_EMISSION_IMPORT;

			case 49:
				return QueueMessageType.MSG_TYPE_CCE_RECEIVING_IMPORT;

			case 50:
				return QueueMessageType.MSG_TYPE_CANCEL_EVENT_IMPORT;

			case 51:
				return QueueMessageType.MSG_TYPE_MANIFEST_IMPORT;

			case 52:
				return QueueMessageType.MSG_TYPE_CANCEL_EVENT_RECEIVING_IMPORT;

			case 53:
				return QueueMessageType.MSG_TYPE_CANCEL_EVENT_RECEIVING;

			case 54:
				return QueueMessageType.MSG_TYPE_NFE_DEST_CONSULT;

			case 55:
				return QueueMessageType.MSG_TYPE_MDFE;

			case 56:
				return QueueMessageType.MSG_TYPE_MDFE_CANCEL_EVENT;

			case 57:
				return QueueMessageType.MSG_TYPE_MDFE_CLOSING_EVENT;

			case 58:
				return QueueMessageType.MSG_TYPE_CTE_EPEC_EVENT;

			// Numbering jumps from 58 to 69 here; the codes in between have no case and yield
			// null.
			case 69:
				return QueueMessageType.MSG_TYPE_PRE_CTE_ERP;

			case 70:
				return QueueMessageType.MSG_TYPE_PRE_CTE_WEB_FISCAL;

			// Code 71 has no case and yields null.
			case 72:
				return QueueMessageType.MSG_TYPE_NFE_RECEIVING_CARRIER;

			case 73:
				return QueueMessageType.MSG_TYPE_MDFE_DRIVER_INCLUSION_EVENT;

			case 74:
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_EVENT_RECEIVING;

			case 75:
				return QueueMessageType.MSG_TYPE_CTE_CCE_RECEIVING;

			case 76:
				return QueueMessageType.MSG_TYPE_CTE_TELNOLIA;

			case 77:
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_EVENT;

			case 78:
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_EVENT_EMISSION_IMPORT;

			case 79:
				return QueueMessageType.MSG_TYPE_CTE_CCE_EMISSION_IMPORT;

			case 80:
				return QueueMessageType.MSG_TYPE_CTE_CCE_EMISSION;

			case 81:
				return QueueMessageType.MSG_TYPE_MDFE_CONSULT_STATUS;

			case 82:
				return QueueMessageType.MSG_TYPE_NFCE_EMISSION;

			case 83:
				return QueueMessageType.MSG_TYPE_NFCE_RECEIVING;

			case 84:
				return QueueMessageType.MSG_TYPE_NFCE_DISABLE;

			case 85:
				return QueueMessageType.MSG_TYPE_CTE_AUTO_RECEIPT;

			case 86:
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_AUTO_RECEIPT;

			case 87:
				return QueueMessageType.MSG_TYPE_NFCE_CANCEL_EVENT;

			case 88:
				return QueueMessageType.MSG_TYPE_NFCE_CCE_EMISSION;

			case 89:
				return QueueMessageType.MSG_TYPE_NFSE_EMISSION_IMPORT;

			case 90:
				return QueueMessageType.MSG_TYPE_NFSE_CANCEL_EMISSION_IMPORT;

			case 91:
				return QueueMessageType.MSG_TYPE_NFSE_RECEIVING_IMPORT;

			case 92:
				return QueueMessageType.MSG_TYPE_MDFE_EMISSION_IMPORT;

			case 93:
				return QueueMessageType.MSG_TYPE_CTE_CANC_EVENT_AUTO_RECEIPT;

			case 94:
				return QueueMessageType.MSG_TYPE_CTE_CCE_AUTO_RECEIPT;

			case 95:
				return QueueMessageType.MSG_TYPE_NFSE_CANCEL_RECEIVING_IMPORT;

			case 96:
				return QueueMessageType.MSG_TYPE_NFE_AUTOMATIC_MANIFEST;

			case 97:
				return QueueMessageType.MSG_TYPE_MDFE_EMISSION_CANCEL_EVENT_IMPORT;

			case 98:
				return QueueMessageType.MSG_TYPE_MDFE_EMISSION_CLOSING_EVENT_IMPORT;

			case 99:
				return QueueMessageType.MSG_TYPE_NFCE_TELNOLIA;

			case 100:
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_EVENT_RECEIVING_IMPORT;

			case 101:
				return QueueMessageType.MSG_TYPE_CTE_CCE_RECEIVING_IMPORT;

			case 102:
				return QueueMessageType.MSG_TYPE_NFCE_EMISSION_IMPORT;

			case 103:
				return QueueMessageType.MSG_TYPE_NFCE_RECEIVING_IMPORT;

			case 104:
				return QueueMessageType.MSG_TYPE_NFCE_CANCEL_EVENT_EMISSION_IMPORT;

			case 105:
				return QueueMessageType.MSG_TYPE_NFCE_CCE_EMISSION_IMPORT;

			case 106:
				return QueueMessageType.MSG_TYPE_NFCE_DISABLE_IMPORT;

			case 107:
				return QueueMessageType.MSG_TYPE_NFE_AUTO_RECEIPT;

			case 108:
				return QueueMessageType.MSG_TYPE_NFE_CANC_EVENT_AUTO_RECEIPT;

			case 109:
				return QueueMessageType.MSG_TYPE_NFE_CCE_AUTO_RECEIPT;

			case 110:
				return QueueMessageType.MSG_TYPE_NFCE_TELNOLIA_CANCEL;

			// Catches every unmapped code, gaps in the table included, so a QueueMessageType
			// constant with no case here can never be selected by this filter.
			default:
				return null;
			}

		}
	}

	/**
	 * Maps a status code to its QueueStatus constant; the codes run from 1 to 6, so 0, negatives
	 * and anything above 6 return null, as a null code does. The null check guards the unboxing in
	 * the switch, as in the entry-type lookup.
	 */
	private QueueStatus getEntryStatusByCode(Integer code) {
		if (null == code) {
			return null;
		} else {

			switch (code) {

			case 1:
				return QueueStatus.MSG_STATUS_NOT_PROCESSED;

			case 2:
				return QueueStatus.MSG_STATUS_SCHEDULED;

			case 3:
				return QueueStatus.MSG_STATUS_IN_PROCESSING;

			case 4:
				return QueueStatus.MSG_STATUS_PROCESSED;

			case 5:
				return QueueStatus.MSG_STATUS_ERROR;

			case 6:
				return QueueStatus.MSG_STATUS_REPROCESS;

			// Example: a status code of 7 lands here and leaves the filter's status null.
			default:
				return null;
			}

		}
	}

}
