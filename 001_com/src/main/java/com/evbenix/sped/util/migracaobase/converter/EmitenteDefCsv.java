package com.evbenix.sped.util.migracaobase.converter;

/**
 * Classe para definicao do csv migracao da base de emitente.
 *
 */
public final class EmitenteDefCsv
{
	//indices das chaves
	private static final int CADASTRO_INI = 0;
	/**
	 * The ranges are inclusive and contiguous, together covering 0..63, which matches the 64
	 * entries of TAG_NAMES.
	 */
	private static final int CADASTRO_FIM = 16;
	private static final int CERTIFICADO_INI = 17;
	private static final int CERTIFICADO_FIM = 26;
	private static final int INTEGRACAO_INI = 27;
	private static final int INTEGRACAO_FIM = 63;

	/**
	 * Array position equals CSV column. For example, column 17 "tipoCrt" opens the certificado
	 * range and column 27 "tempoFormacaoLote" opens integracao. Inserting a column means shifting
	 * the range bounds above.
	 */
	private static final String[] TAG_NAMES = { "codigo", "razaoSocial", "fantasia", "cnpj", "im", "ie", "CEP", "UF", "codigoMunicipio", "bairro",
			"logradouro", "numero", "complemento", "email", "telefone", "incentivadorCultural", "simplesNacional", "tipoCrt", "servidorCrt",
			"portaCrt", "usuarioCrt", "senhaCrt", "chavePublicaCrt", "chavePrivadaCrt", "modeloCrt", "pin1Crt", "aliasCrt", "tempoFormacaoLote",
			"tempoConsultaStatus", "tempoContingencia", "envioSincrono", "situacaoManual", "notificarInativo", "notificarProblemas",
			"notificarSequencial", "utilizaCertificado", "ambiente", "schema", "usuarioUrl", "senhaUrl", "enviaZeroNfd", "chavePrivada",
			"integracaoOffLine", "diretorioExportacaoOffLine", "formaIntegracao", "diretorioRetorno", "urlMetodoHttp", "urlAutorizacaoEnvio",
			"urlRejeicaoEnvio", "urlErroGeracaoEnvio", "urlCancelamento", "urlErroCancelamento", "tipoBD", "servidorBD", "portaBD", "nomeBD",
			"usuarioBD", "senhaBD", "urlBD", "scriptAutorizacaoEnvio", "scriptRejeicaoEnvio", "scriptErroGeracaoEnvio", "scriptCancelamento",
			"scriptErroCancelamento" };

	private EmitenteDefCsv()
	{
	}

	/**
	 * @param index da chave.
	 * @return true caso a chave seja do cadastro.
	 */
	public static boolean isCadastro(int index)
	{
		return isIn(index, CADASTRO_INI, CADASTRO_FIM);
	}

	/**
	 * @param index da chave.
	 * @return true caso a chave seja do certificado.
	 */
	public static boolean isCertificado(int index)
	{
		return isIn(index, CERTIFICADO_INI, CERTIFICADO_FIM);
	}

	/**
	 * @param index da chave.
	 * @return true caso a chave seja da integracao.
	 */
	public static boolean isIntegracao(int index)
	{
		return isIn(index, INTEGRACAO_INI, INTEGRACAO_FIM);
	}

	/**
	 * @param index indice da chave.
	 * @return nome da tag correspondente ao indice, ou null fora da faixa.
	 */
	public static String getTagName(int index)
	{
		String name;

		// Checking the full 0..INTEGRACAO_FIM span keeps the array access in bounds only while
		// TAG_NAMES has exactly INTEGRACAO_FIM + 1 entries.
		if (isIn(index, CADASTRO_INI, INTEGRACAO_FIM))
		{
			name = TAG_NAMES[index];
		}
		else
		{
			name = null;
		}

		return name;
	}

	private static boolean isIn(int index, int ini, int fim)
	{
		// Both ends are inclusive, so 16 is cadastro and 17 is certificado.
		return index >= ini && index <= fim;
	}

}
