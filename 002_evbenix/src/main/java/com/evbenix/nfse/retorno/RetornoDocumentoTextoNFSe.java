/*
 * Writes an NFS-e result as pipe-separated KEY|value lines and hands the text to
 * IntegrationFactory with the text extension. The UTILIZA_RETORNO_UNIFICADO flag chooses the
 * layout. The unified layout writes every key in a fixed order, leaves a value empty when its data
 * is missing, and formats dates with ERPUtil.formatDate. The other layout skips the NFS-e number
 * and key lines when they are absent and formats the receipt date with a local pattern.
 * RetornoTextoUtil.novaLinha separates the lines, and neither layout ends the text with a line
 * break.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.retorno.RetornoDocumento;
import com.evbenix.sped.retorno.RetornoTextoUtil;
import com.evbenix.sped.util.ERPUtil;

import java.text.SimpleDateFormat;

public class RetornoDocumentoTextoNFSe extends RetornoDocumento {

    public RetornoDocumentoTextoNFSe(IDocumento documento,boolean sendEmail) {
        super(documento, EnNFSeDocumentType.ALL, sendEmail);
    }

    @Override
    protected void retornar() {
        StringBuilder fileContents = new StringBuilder();
        IDocumento documento = getDocumento();
        
        String utilizaRetornoUnificado = ConfigCache.INSTANCE.getString("UTILIZA_RETORNO_UNIFICADO");   
        // Boolean.valueOf is true only for the text true in any letter case; any other or missing
        // value uses the shorter layout.
        if(utilizaRetornoUnificado != null && Boolean.valueOf(utilizaRetornoUnificado)) {
        	fileContents.append("NUMERORPS|");
    		// The casts here and below require the document to be an NFSe.
    		fileContents.append(((NFSe)documento).getNumeroDocumento());
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("SERIERPS|");
    		fileContents.append(getSerie(documento));
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("CHAVERPS|");
    		// StringBuilder.append writes a null key as the text null, unlike the guarded fields
    		// that follow.
    		fileContents.append(((NFSe)documento).getChave());
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("NUMERONFSE|");
    		if(((NFSe)documento).getNumeroNFSe() != null) {
    			fileContents.append(((NFSe)documento).getNumeroNFSe());
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("CHAVENFSE|");
    		if(((NFSe)documento).getChaveNFSe() != null) {
    			fileContents.append(((NFSe)documento).getChaveNFSe());
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("CNPJ|");
    		if(documento.getEmitente() != null) {
    			String cnpj = documento.getEmitente().getCnpj().toString();
    			// Pads the CNPJ to 14 digits with zeros from the prefix, for example 1234567000190
    			// becomes 01234567000190.
    			cnpj = "00000000000".substring(0,14 -cnpj.length()) + cnpj;
    			fileContents.append(cnpj);
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("INSCRICAOMUNICIPAL|");
    		// Here the issuer is read without the null check used for CNPJ just above.
    		fileContents.append(documento.getEmitente().getInscricaoEstadual());
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		
    		fileContents.append("CODIGOMUNICIPIOIBGE|");
    		if(documento.getEmitente().getCodigoMunicipio() != null) {
    			fileContents.append(documento.getEmitente().getCodigoMunicipio());
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("CODIGOSTATUSPREFEITURA|");
    		if(documento.getStatusSefaz() != null) {
    			fileContents.append(documento.getStatusSefaz());
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("CODIGOSTATUS|");
    		if(documento.getStatus() != null) {
    			fileContents.append(documento.getStatus().getCode());
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("DESCRICAOSTATUS|");
    		if(documento.getStatus() != null) {
    			fileContents.append(documento.getStatus().name());
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("MOTIVO|");
    		if(documento.getMotivo() != null) {
    			fileContents.append(documento.getMotivo());
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("TIPOAMBIENTE|");
    		if(documento.getAmbiente() != null) {
    			fileContents.append(documento.getAmbiente().toString());
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("AMBIENTE|");
    		if(documento.getAmbiente()!=null){
    			// Gives PRODUCAO when the ambiente equals TipoAmbiente.PRODUCAO's code and
    			// HOMOLOGACAO for any other non-null value. A null ambiente leaves the value
    			// empty.
    			fileContents.append((documento.getAmbiente()==TipoAmbiente.PRODUCAO.getCode()?"PRODUCAO":"HOMOLOGACAO"));
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("DATAHORAENVIO|");
    		if(documento.getDataEmissao() != null) {
    			fileContents.append(ERPUtil.formatDate(documento.getDataEmissao()));
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("PROTOCOLOENVIO|");
    		if(documento.getProtocoloEnvio() != null) {
    			fileContents.append(documento.getProtocoloEnvio());
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("DATAHORARECEBIMENTO|");
    		if(documento.getDataRecebimento() != null) {
    			fileContents.append(ERPUtil.formatDate(documento.getDataRecebimento()));
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		fileContents.append("PROTOCOLORECEBIMENTO|");
    		if(documento.getProtocoloRecebimento() != null) {
    			fileContents.append(documento.getProtocoloRecebimento());
    		}
    		RetornoTextoUtil.novaLinha(fileContents);
    		
    		// URLIMPRESSAO is the last line and is written without a trailing line break.
    		String urlImp = ((NFSe) documento).getUrlImp();
    		fileContents.append("URLIMPRESSAO|");
    		if(urlImp != null) {
    			fileContents.append(urlImp);
    		}
        }
        else {
	        fileContents.append("CHAVERPS|");
	        fileContents.append(documento.getChave());
	        // Each optional line is preceded by its own line break, so an absent NFS-e number or
	        // key leaves no blank line.
	        Long numeroNFSe = ((NFSe) documento).getNumeroNFSe();
	        if (numeroNFSe != null) {
	            RetornoTextoUtil.novaLinha(fileContents);
	            fileContents.append("NUMERONFSE|");
	            fileContents.append(numeroNFSe);
	        }
	        String chaveNFSe = ((NFSe) documento).getChaveNFSe();
	        if (chaveNFSe != null) {
	            RetornoTextoUtil.novaLinha(fileContents);
	            fileContents.append("CHAVENFSE|");
	            fileContents.append(chaveNFSe);
	        }
	        RetornoTextoUtil.novaLinha(fileContents);
	        fileContents.append("MOTIVO|");
	        fileContents.append(documento.getMotivo() == null ? "" : documento.getMotivo());
	        RetornoTextoUtil.novaLinha(fileContents);
	        fileContents.append("STATUS|");
	        // A null prefeitura status is appended as the text null.
	        fileContents.append(documento.getStatusSefaz());
	        RetornoTextoUtil.novaLinha(fileContents);
	        fileContents.append("TIPOIMPRESSAO|");
	        // The print type falls back to the send type, and then to empty text.
	        fileContents.append(documento.getTipoImpressao() == null ? ( documento.getTipoEnvio() != null ? documento.getTipoEnvio() : "") : documento.getTipoImpressao());
	        RetornoTextoUtil.novaLinha(fileContents);
	        fileContents.append("PROTOCOLOENVIO|");
	        fileContents.append(documento.getProtocoloEnvio() == null ? "" : documento.getProtocoloEnvio());
	        RetornoTextoUtil.novaLinha(fileContents);
	        fileContents.append("PROTOCOLORECEBIMENTO|");
	        fileContents.append(documento.getProtocoloRecebimento() == null ? "" : documento.getProtocoloRecebimento());
	        RetornoTextoUtil.novaLinha(fileContents);
	        fileContents.append("CNPJ|");
	        // Unlike the unified layout, the CNPJ is written without padding.
	        fileContents.append(documento.getEmitente() == null ? "" : documento.getEmitente().getCnpj());
	        RetornoTextoUtil.novaLinha(fileContents);
	        fileContents.append("DATAHORARECEBIMENTO|");
	        Boolean documentoNotNull = documento != null;
	        Boolean dataRecebimentoDocumentoNotNull = documento.getDataRecebimento() != null;
	        // This layout formats the receipt date with its own pattern instead of
	        // ERPUtil.formatDate. With no date, the DATAHORARECEBIMENTO line ends right after the
	        // separator.
	        String dataHoraRecebimento = documentoNotNull && dataRecebimentoDocumentoNotNull ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(documento.getDataRecebimento()) : "";
	        if (dataHoraRecebimento != null && !dataHoraRecebimento.isEmpty()) {
	            fileContents.append(dataHoraRecebimento);
	        }
        }
        // Both layouts meet here, and the text is sent with the text extension.
        IntegrationFactory.getFactory().sendDocumentoReturnNFSe(fileContents.toString(), documento, IntegrationFactory.EXTENSAO_TEXTO);
    }

}
