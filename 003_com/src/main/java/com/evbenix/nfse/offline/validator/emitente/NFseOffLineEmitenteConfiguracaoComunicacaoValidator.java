package com.evbenix.nfse.offline.validator.emitente;

import com.evbenix.nfse.offline.ConfiguracaoNfseOffLine;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

/*
 * Considera que o Emitente emprega a integração OFF-LINE.
 */
public class NFseOffLineEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao
{

	/*
	 * (non-Javadoc)
	 *
	 * @see com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao#
	 * utilizaCertificadoDigital(com.evbenix.sped.model.Emitente)
	 */
	@Override
	public boolean utilizaCertificadoDigital(Emitente emitente)
	{
		// não faz uso de certificado digital
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao#
	 * utilizaIntegracaoViaWS(com.evbenix.sped.model.Emitente)
	 */
	@Override
	public boolean utilizaIntegracaoViaWS(Emitente emitente)
	{

		// a integração OFF-LINE também é considerada integração via WS
		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao#
	 * utilizaIntegracaoOffLine(com.evbenix.sped.model.Emitente)
	 */
	@Override
	public boolean utilizaIntegracaoOffLine(Emitente emitente)
	{
		// trata-se de um emitente configurado para uso OFF-LINE
		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao#
	 * utilizaChaveVerificacao(com.evbenix.sped.model.Emitente)
	 */
	@Override
	public boolean utilizaChaveVerificacao(Emitente emitente)
	{
		// faz uso de chave de verificação somente quando o município do emitente
		// consta na propriedade TEMPLATE_GOVERNA
		final String codigoMunicipio = String.valueOf(emitente.getCodigoMunicipio());
		// The property is looked up using the municipality code itself as the key, after
		// converting the number to text.
		final String template = ConfiguracaoNfseOffLine.retornarPropriedade(codigoMunicipio, "TEMPLATE_GOVERNA");
		// A missing property yields false. The test is a substring match, so the code counts if it
		// appears anywhere in the property value.
		if ((template != null) && template.contains(codigoMunicipio))
		{
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao#
	 * utilizaDiretorioExportacaoOffLine(com.evbenix.sped.model.Emitente)
	 */
	@Override
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente)
	{
		// Always true: every emitente handled by this validator exports to the OFF-LINE directory,
		// whatever its settings.
		return true;
	}

}
