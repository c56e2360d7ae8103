/*
 * Builds the web-service queue-entry search filter from the filter object sent by the DWR layer;
 * only that direction is implemented, and beanToDWR returns null for any input. dwrToBean copies
 * identifiers and flags and converts the four date bounds to XML calendars through DateConverter.
 * It turns the integer type and status codes into QueueMessageType and QueueStatus through two
 * private lookup methods. A null or unmatched code puts null in that field of the filter. The
 * class holds no state, so one instance can serve any number of calls.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntryFilter;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.entry.EntryFilter;
import com.evbenix.sped.ws.entry.QueueMessageType;
import com.evbenix.sped.ws.entry.QueueStatus;

public class EntryFilterParser implements RemoteParserable<RemoteEntryFilter, EntryFilter> {

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.web.ajax.dwr.RemoteParserable#beanToDWR(java.lang.Object)
	 */
	public RemoteEntryFilter beanToDWR(EntryFilter bean) throws RemoteException {
		// Returns null whatever the bean, so this parser cannot send a filter back to the browser.
		return null;
	}

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.web.ajax.dwr.RemoteParserable#dwrToBean(java.lang.Object)
	 */
	public EntryFilter dwrToBean(RemoteEntryFilter dwr) throws RemoteException {
		// dwr is used with no null check, so a null argument throws NullPointerException at the
		// first getter.
		EntryFilter entryFilter = new EntryFilter();
		// Creation and processing dates each form an initial and final bound, and every one passes
		// through DateConverter separately, so one bound can be given without the other.
		entryFilter.setInitialCreation(DateConverter.dateToXmlCalendar(dwr.getInitialCreation()));
		entryFilter.setFinalCreation(DateConverter.dateToXmlCalendar(dwr.getFinalCreation()));
		// Type and status go through the lookups below; e.g. entryType 1 becomes MSG_TYPE_NFE, and
		// entryStatus 0 becomes null because status codes start at 1.
		entryFilter.setEntryType(getEntryTypeByCode(dwr.getEntryType()));
		entryFilter.setEntryStatus(getEntryStatusByCode(dwr.getEntryStatus()));
		entryFilter.setInitialProcessing(DateConverter.dateToXmlCalendar(dwr.getInitialProcessing()));
		entryFilter.setFinalProcessing(DateConverter.dateToXmlCalendar(dwr.getFinalProcessing()));
		entryFilter.setDocumentId(dwr.getDocumentId());
		entryFilter.setEstablishmentId(dwr.getEstablishmentId());
		entryFilter.setReceipt(dwr.getReceipt());
		entryFilter.setUser(dwr.getUser());
		entryFilter.setMessageID(dwr.getMessageID());
		// The two flags are copied as they come; the setter and getter names are used as they
		// stand.
		entryFilter.setEntryLoked(dwr.isEntryLoked());
		entryFilter.setUnknownEstablishmentId(dwr.isUnknownEstablishmentId());
		return entryFilter;
	}

	/**
	 * Converte o código numérico no tipo de mensagem da fila.
	 * @param code
	 * @return
	 */
	private QueueMessageType getEntryTypeByCode(Integer code) {
		// Without this check, unboxing a null code in the switch would throw NullPointerException.
		if (code == null) {
			return null;
		}

		// Codes 0 to 58 are contiguous, 59 to 68 and 71 have no case, and the highest is 110; any
		// unmatched value, including a negative one, leaves the switch and returns null.
		switch (code) {
			// Code 0 selects the not-identified type, which differs from a null code that leaves
			// the type empty.
			case 0: // MSG_TYPE_NOT_IDENTIFIED
				return QueueMessageType.MSG_TYPE_NOT_IDENTIFIED;
			// Codes 1 to 5 cover the NF-e group: plain, cancel, disable, complement and receiving.
			case 1: // MSG_TYPE_NFE
				return QueueMessageType.MSG_TYPE_NFE;
			case 2: // MSG_TYPE_NFE_CANCEL
				return QueueMessageType.MSG_TYPE_NFE_CANCEL;
			case 3: // MSG_TYPE_NFE_DISABLE
				return QueueMessageType.MSG_TYPE_NFE_DISABLE;
			case 4: // MSG_TYPE_NFE_COMPLEMENT
				return QueueMessageType.MSG_TYPE_NFE_COMPLEMENT;
			case 5: // MSG_TYPE_NFE_RECEIVING
				return QueueMessageType.MSG_TYPE_NFE_RECEIVING;
			// Codes 6 to 10 repeat that pattern for CT-e in the same order, so code minus 5 gives
			// the matching NF-e code.
			case 6: // MSG_TYPE_CTE
				return QueueMessageType.MSG_TYPE_CTE;
			case 7: // MSG_TYPE_CTE_CANCEL
				return QueueMessageType.MSG_TYPE_CTE_CANCEL;
			case 8: // MSG_TYPE_CTE_DISABLE
				return QueueMessageType.MSG_TYPE_CTE_DISABLE;
			case 9: // MSG_TYPE_CTE_COMPLEMENT
				return QueueMessageType.MSG_TYPE_CTE_COMPLEMENT;
			case 10: // MSG_TYPE_CTE_RECEIVING
				return QueueMessageType.MSG_TYPE_CTE_RECEIVING;
			case 11: // MSG_TYPE_NFE_CONSULT_ADDRESSE
				return QueueMessageType.MSG_TYPE_NFE_CONSULT_ADDRESSE;
			case 12: // MSG_TYPE_NFE_CONSULT_STATUS
				return QueueMessageType.MSG_TYPE_NFE_CONSULT_STATUS;
			case 13: // MSG_TYPE_NFE_FISCAL_VALIDATION
				return QueueMessageType.MSG_TYPE_NFE_FISCAL_VALIDATION;
			case 14: // MSG_TYPE_DANFE_INPUT
				return QueueMessageType.MSG_TYPE_DANFE_INPUT;
			case 15: // MSG_TYPE_DANFE_OUTPUT
				return QueueMessageType.MSG_TYPE_DANFE_OUTPUT;
			// Codes 16 to 19 are the NFS-e types, with each cancel code followed by its
			// status-return code.
			case 16: // MSG_TYPE_NFSE
				return QueueMessageType.MSG_TYPE_NFSE;
			case 17: // MSG_TYPE_NFSE_STATUS_RETURN
				return QueueMessageType.MSG_TYPE_NFSE_STATUS_RETURN;
			case 18: // MSG_TYPE_NFSE_CANCEL
				return QueueMessageType.MSG_TYPE_NFSE_CANCEL;
			case 19: // MSG_TYPE_NFSE_CANCEL_STATUS_RETURN
				return QueueMessageType.MSG_TYPE_NFSE_CANCEL_STATUS_RETURN;
			case 20: // MSG_TYPE_NFE_BOLETO
				return QueueMessageType.MSG_TYPE_NFE_BOLETO;
			case 21: // MSG_TYPE_NFE_ANFAVEA
				return QueueMessageType.MSG_TYPE_NFE_ANFAVEA;
			case 22: // MSG_TYPE_NFE_CANCEL_RECEIVING
				return QueueMessageType.MSG_TYPE_NFE_CANCEL_RECEIVING;
			case 23: // MSG_TYPE_CTE_CANCEL_RECEIVING
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_RECEIVING;
			case 24: // MSG_TYPE_NFE_ELETRONIC_LETTER_CORRECTION
				return QueueMessageType.MSG_TYPE_NFE_ELETRONIC_LETTER_CORRECTION;
			case 25: //MSG_TYPE_SYNC_MESSAGE
				return QueueMessageType.MSG_TYPE_SYNC_MESSAGE;
			case 26: //MSG_TYPE_CTE_CONSULT_STATUS
				return QueueMessageType.MSG_TYPE_CTE_CONSULT_STATUS;
			case 27: //MSG_TYPE_CTE_STATUS_SEFAZ
				return QueueMessageType.MSG_TYPE_CTE_STATUS_SEFAZ;		
			case 28: //MSG_TYPE_NFE_STATUS_SEFAZ
				return QueueMessageType.MSG_TYPE_NFE_STATUS_SEFAZ;
			case 29: //MSG_TYPE_QUERY_DATABASE
				return QueueMessageType.MSG_TYPE_QUERY_DATABASE;
			case 30: //MSG_TYPE_SUPPORT_NOTIFY
				return QueueMessageType.MSG_TYPE_SUPPORT_NOTIFY;
			case 31: //MSG_TYPE_SEFAZ_SERVICE_TRACKING
				return QueueMessageType.MSG_TYPE_SEFAZ_SERVICE_TRACKING;
			// Codes 32 to 38 are the import types; 41 to 45 are the _REC forms of 32 to 36 in the
			// same order, e.g. 42 is the _REC form of 33.
			case 32: //MSG_TYPE_DOC_IMPORT
				return QueueMessageType.MSG_TYPE_DOC_IMPORT;
			case 33: //MSG_TYPE_NFE_EMISSION_IMPORT
				return QueueMessageType.MSG_TYPE_NFE_EMISSION_IMPORT;
			case 34: //MSG_TYPE_CTE_EMISSION_IMPORT
				return QueueMessageType.MSG_TYPE_CTE_EMISSION_IMPORT;
			case 35: //MSG_TYPE_NFE_CANCEL_IMPORT
				return QueueMessageType.MSG_TYPE_NFE_CANCEL_IMPORT;
			case 36: //MSG_TYPE_CTE_CANCEL_IMPORT
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_IMPORT;
			case 37: //MSG_TYPE_NFE_INUT_IMPORT
				return QueueMessageType.MSG_TYPE_NFE_INUT_IMPORT;
			case 38: //MSG_TYPE_CTE_INUT_IMPORT
				return QueueMessageType.MSG_TYPE_CTE_INUT_IMPORT;
			case 39: // MSG_TYPE_NFE_CANCEL_EVENT
				return QueueMessageType.MSG_TYPE_NFE_CANCEL_EVENT;
			case 40: // MSG_TYPE_CCE_RECEIVING
				return QueueMessageType.MSG_TYPE_CCE_RECEIVING;
			case 41: // MSG_TYPE_DOC_IMPORT_REC
				return QueueMessageType.MSG_TYPE_DOC_IMPORT_REC;
			case 42: // MSG_TYPE_NFE_EMISSION_IMPORT_REC
				return QueueMessageType.MSG_TYPE_NFE_EMISSION_IMPORT_REC;
			case 43: // MSG_TYPE_CTE_EMISSION_IMPORT_REC
				return QueueMessageType.MSG_TYPE_CTE_EMISSION_IMPORT_REC;
			case 44: // MSG_TYPE_NFE_CANCEL_IMPORT_REC
				return QueueMessageType.MSG_TYPE_NFE_CANCEL_IMPORT_REC;
			case 45: // MSG_TYPE_CTE_CANCEL_IMPORT_REC
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_IMPORT_REC;
			case 46: // MSG_TYPE_NFE_MANIFEST
				return QueueMessageType.MSG_TYPE_NFE_MANIFEST;
			case 47: // MSG_TYPE_CONFIRMED_NFES_DOWNLOAD
				return QueueMessageType.MSG_TYPE_CONFIRMED_NFES_DOWNLOAD;
			case 48: // MSG_TYPE_CCE_EMISSION_IMPORT
				return QueueMessageType.MSG_TYPE_CCE_EMISSION_IMPORT;
			case 49: // MSG_TYPE_CCE_RECEIVING_IMPORT
				return QueueMessageType.MSG_TYPE_CCE_RECEIVING_IMPORT;
			case 50: // MSG_TYPE_CANCEL_EVENT_IMPORT
				return QueueMessageType.MSG_TYPE_CANCEL_EVENT_IMPORT;
			case 51: // MSG_TYPE_MANIFEST_IMPORT
				return QueueMessageType.MSG_TYPE_MANIFEST_IMPORT;
			case 52: // MSG_TYPE_CANCEL_EVENT_RECEIVING_IMPORT
				return QueueMessageType.MSG_TYPE_CANCEL_EVENT_RECEIVING_IMPORT;
			case 53: // MSG_TYPE_CANCEL_EVENT_RECEIVING
				return QueueMessageType.MSG_TYPE_CANCEL_EVENT_RECEIVING;
			case 54: // MSG_TYPE_NFE_DEST_CONSULT
				return QueueMessageType.MSG_TYPE_NFE_DEST_CONSULT;
			// Codes 55 to 57 are the MDF-e document and its cancel and closing events.
			case 55: // MSG_TYPE_MDFE
				return QueueMessageType.MSG_TYPE_MDFE;
			case 56: // MSG_TYPE_MDFE_CANCEL_EVENT
				return QueueMessageType.MSG_TYPE_MDFE_CANCEL_EVENT;
			case 57: // MSG_TYPE_MDFE_CLOSING_EVENT
				return QueueMessageType.MSG_TYPE_MDFE_CLOSING_EVENT;
			case 58: // MSG_TYPE_CTE_EPEC_EVENT
				return QueueMessageType.MSG_TYPE_CTE_EPEC_EVENT;
			// The sequence jumps from 58 to 69 here, so 59 to 68 return null.
			case 69: //MSG_TYPE_PRE_CTE_ERP
				return QueueMessageType.MSG_TYPE_PRE_CTE_ERP;
			case 70: //MSG_TYPE_PRE_CTE_WEB_FISCAL
				return QueueMessageType.MSG_TYPE_PRE_CTE_WEB_FISCAL;
			// 71 is skipped between 70 and 72 and returns null.
			case 72: // MSG_TYPE_NFE_RECEIVING_CARRIER
				return QueueMessageType.MSG_TYPE_NFE_RECEIVING_CARRIER;
			case 73: // MSG_TYPE_MDFE_DRIVER_INCLUSION_EVENT
				return QueueMessageType.MSG_TYPE_MDFE_DRIVER_INCLUSION_EVENT;
			case 74: // MSG_TYPE_CTE_CANCEL_EVENT_RECEIVING
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_EVENT_RECEIVING;
			case 75: // MSG_TYPE_CTE_CCE_RECEIVING
				return QueueMessageType.MSG_TYPE_CTE_CCE_RECEIVING;
			case 76: // MSG_TYPE_CTE_TELNOLIA
				return QueueMessageType.MSG_TYPE_CTE_TELNOLIA;
			case 77: // MSG_TYPE_CTE_CANCEL_EVENT
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_EVENT;
			case 78: // MSG_TYPE_CTE_CANCEL_EVENT_EMISSION_IMPORT
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_EVENT_EMISSION_IMPORT;
			case 79: // MSG_TYPE_CTE_CCE_EMISSION_IMPORT
				return QueueMessageType.MSG_TYPE_CTE_CCE_EMISSION_IMPORT;
			case 80: // MSG_TYPE_CTE_CCE_EMISSION
				return QueueMessageType.MSG_TYPE_CTE_CCE_EMISSION;
			case 81: // MSG_TYPE_MDFE_CONSULT_STATUS
				return QueueMessageType.MSG_TYPE_MDFE_CONSULT_STATUS;
			case 82: // MSG_TYPE_NFCE_EMISSION
				return QueueMessageType.MSG_TYPE_NFCE_EMISSION;
			case 83: // MSG_TYPE_NFCE_RECEIVING
				return QueueMessageType.MSG_TYPE_NFCE_RECEIVING;
			case 84: // MSG_TYPE_NFCE_DISABLE
				return QueueMessageType.MSG_TYPE_NFCE_DISABLE;
			case 85: // MSG_TYPE_CTE_AUTO_RECEIPT
				return QueueMessageType.MSG_TYPE_CTE_AUTO_RECEIPT;
			// Cases 86 to 91 carry no trailing comment; the enum constant name on the next line is
			// the only record of what each code selects.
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
			case 92: // MSG_TYPE_MDFE_EMISSION_IMPORT
				return QueueMessageType.MSG_TYPE_MDFE_EMISSION_IMPORT;
			case 93: // MSG_TYPE_CTE_CANC_EVENT_AUTO_RECEIPT
				return QueueMessageType.MSG_TYPE_CTE_CANC_EVENT_AUTO_RECEIPT;
			case 94: //MSG_TYPE_CTE_CCE_AUTO_RECEIPT
				return QueueMessageType.MSG_TYPE_CTE_CCE_AUTO_RECEIPT;
			case 95: // MSG_TYPE_NFSE_CANCEL_RECEIVING_IMPORT
				return QueueMessageType.MSG_TYPE_NFSE_CANCEL_RECEIVING_IMPORT;
			case 96: // MSG_TYPE_NFE_AUTOMATIC_MANIFEST
				return QueueMessageType.MSG_TYPE_NFE_AUTOMATIC_MANIFEST;
			case 97: // MSG_TYPE_MDFE_EMISSION_CANCEL_EVENT_IMPORT
				return QueueMessageType.MSG_TYPE_MDFE_EMISSION_CANCEL_EVENT_IMPORT;
			case 98: // MSG_TYPE_MDFE_EMISSION_CLOSING_EVENT_IMPORT
				return QueueMessageType.MSG_TYPE_MDFE_EMISSION_CLOSING_EVENT_IMPORT;
			case 99: // MSG_TYPE_NFCE_TELNOLIA
				return QueueMessageType.MSG_TYPE_NFCE_TELNOLIA;
			case 100: // MSG_TYPE_CTE_CANCEL_EVENT_RECEIVING_IMPORT
				return QueueMessageType.MSG_TYPE_CTE_CANCEL_EVENT_RECEIVING_IMPORT;
			case 101: // MSG_TYPE_CTE_CCE_RECEIVING_IMPORT
				return QueueMessageType.MSG_TYPE_CTE_CCE_RECEIVING_IMPORT;
			case 102: // MSG_TYPE_NFCE_EMISSION_IMPORT
				return QueueMessageType.MSG_TYPE_NFCE_EMISSION_IMPORT;
			case 103: // MSG_TYPE_NFCE_RECEIVING_IMPORT
				return QueueMessageType.MSG_TYPE_NFCE_RECEIVING_IMPORT;
			case 104: // MSG_TYPE_NFCE_CANCEL_EVENT_EMISSION_IMPORT
				return QueueMessageType.MSG_TYPE_NFCE_CANCEL_EVENT_EMISSION_IMPORT;
			case 105: // MSG_TYPE_NFCE_CCE_EMISSION_IMPORT
				return QueueMessageType.MSG_TYPE_NFCE_CCE_EMISSION_IMPORT;
			case 106: // MSG_TYPE_NFCE_DISABLE_IMPORT
				return QueueMessageType.MSG_TYPE_NFCE_DISABLE_IMPORT;
			// Code 107 also has no trailing comment, like 86 to 91.
			case 107:
				return QueueMessageType.MSG_TYPE_NFE_AUTO_RECEIPT;
			case 108: //MSG_TYPE_NFE_CANC_EVENT_AUTO_RECEIPT
				return QueueMessageType.MSG_TYPE_NFE_CANC_EVENT_AUTO_RECEIPT;
			case 109: //MSG_TYPE_NFE_CCE_AUTO_RECEIPT
				return QueueMessageType.MSG_TYPE_NFE_CCE_AUTO_RECEIPT;
			// 110 is the highest code handled; anything above it returns null.
			case 110: //MSG_TYPE_NFCE_TELNOLIA_CANCEL
				return QueueMessageType.MSG_TYPE_NFCE_TELNOLIA_CANCEL;
		}

		// Unmatched codes end here, so an unknown type never throws but drops the type criterion
		// silently.
		return null;
	}

	/**
	 * Converte o código numérico no status da mensagem da fila.
	 * @param code
	 * @return
	 */
	private QueueStatus getEntryStatusByCode(Integer code) {
		// The null check guards the unboxing in the switch below.
		if (code == null) {
			return null;
		}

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
		}

		// Codes outside 1 to 6, such as 0 or 7, return null.
		return null;
	}

}
