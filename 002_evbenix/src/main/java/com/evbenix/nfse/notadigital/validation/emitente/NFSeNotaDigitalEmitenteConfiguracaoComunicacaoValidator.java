package com.evbenix.nfse.notadigital.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

/**
 * Esta classe implementa a interface EmitenteValidadorConfiguracaoComunicao. A implementação é específica
 * para emitentes de municípios.
 * 
 */
public class NFSeNotaDigitalEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {

	/**
	 * Método sobrecarregado. Este método verifica a necessidade de uso de certificado 
	 * digital na geração da NFSe. 
	 * @param emitente
	 * @return
	 */	
	public boolean utilizaCertificadoDigital(Emitente emitente) {
		// The emitente is never read, so every method here returns the same fixed answer for any
		// argument, including null.
		return true;
	}

	/**
	 * Método sobrecarregado. Este método verifica a necessidade de uso webservice
	 * na geração da NFSe.
	 * @param emitente
	 * @return
	 */
	public boolean utilizaIntegracaoViaWS(Emitente emitente) {
		return true;
	}

	/**
	 * Método sobrecarregado. Este método verifica se é utilizada a integração offline.
	 * @param emitente
	 * @return
	 */
	public boolean utilizaIntegracaoOffLine(Emitente emitente) {
		// Offline integration is disabled, and the offline verification key and export directory
		// below are disabled with it.
		return false;
	}

	/**
	 * Método sobrecarregado. Este método verifica a necessidade de uso da chave de verificação para 
	 * contingência offline.
	 * @param emitente
	 * @return
	 */
	public boolean utilizaChaveVerificacao(Emitente emitente) {
		return false;
	}

	/**
	 * Método sobrecarregado. Este método verifica se deve exportar o arquivo para outro diretório
	 * quando a comunicação for offline.
	 * @param emitente
	 * @return
	 */
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
		return false;
	}
	
	/**
	 * Método sobrecarregado. Este método verifica se é necessário a chave privada para gerar a 
	 * assinatura da mensagem para ingresso de dados via webservice.
	 * @param emitente
	 * @return
	 */
	public boolean utilizaChavePrivada(Emitente emitente) {
		// A certificate is required, but a separate private key is not required for this
		// integration.
		return false;
	}

}
