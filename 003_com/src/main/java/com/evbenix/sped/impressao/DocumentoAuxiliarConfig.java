/*
 * Holds the layout settings for printing an auxiliary document: per-section line and length
 * limits, page and stub line counts, display flags, a line spacing and a grouping label. Values
 * arrive either all at once through the 33-argument constructor, or one by one through setters
 * after the no-argument constructor. Every field except the label and the additional-data line
 * count is primitive, so accessors declared with Integer or Boolean box or unbox at the boundary.
 * The class holds no logic beyond storing and returning these values.
 */
package com.evbenix.sped.impressao;

public final class DocumentoAuxiliarConfig {

	private int quebraVeiculos;
	private int qtdLinhasCanhoto;
	private boolean inverterOrdemInfCpl;
	private int limiteInformacoesComplementares;
	private int limiteLinhasProduto;
	private boolean replicaCanhoto;
	private boolean suportaMedicamentos;
	private boolean exibeMarcaDesenvolvedor;
	private boolean exibeInfCplSegundaPagina;
	private boolean exibeHoraSaida;
	private boolean descontaLinhasDuplicatas;
	private int limiteDadosAdicionaisProduto;
	private boolean exibeFantasiaEmitente;
	private boolean agruparCFOP;
	private boolean exibeSiglaDadosVeiculos;
	private int linhasISSQN;
	/**
	 * The only numeric field held as a wrapper, so it can be null: it stays null after the
	 * no-argument constructor and whenever null is passed in. getQtdLinhasDadosAdicionaisCampo
	 * then returns null, so callers that unbox it must check first.
	 */
	private Integer qtdLinhasDadosAdicionaisCampo;
	private int limiteDescricaoProduto;
	private int exibicaoLogo;
	/**
	 * Float fields default to 0.0f, so the spacing is zero until a constructor argument or
	 * setLineSpacing supplies a value.
	 */
	private float lineSpacing;
	private boolean exibeLinhasInfAdProd;
	private int limiteVeiculosNovos;
	private boolean exibeSerieZero;
	private int limiteCodigoProduto;
	private boolean exibeReciboRodape;
	private int qtdInicialDuplicatas;
	private int qtdLinhasPaginas;
	private boolean exibeObservacoesContribuinte;
	private int quantidadeLinhasInformacoesComplementares;
	private boolean agruparInfAdProd;
	private boolean exibePesoVolumesVirgula;
	private boolean exibePontilhado;
	/**
	 * Null until set, because the no-argument constructor does not assign it;
	 * setLabelAgrupadorCFOP also accepts null.
	 */
	private String labelAgrupadorCFOP;
	
	public boolean isExibeSerieZero() {
		return exibeSerieZero;
	}

	/**
	 * Boxes the int field, so the result is never null even though the return type allows it.
	 */
	public Integer getQuebraVeiculos() {
		return quebraVeiculos;
	}

	/**
	 * Pairs with isEXIBE_OBSERVACOES_CONTRIBUINTE; these two are the only accessors for
	 * exibeObservacoesContribuinte.
	 */
	public void setEXIBE_OBSERVACOES_CONTRIBUINTE(
			boolean exibeObservacoesContribuinte) {
		this.exibeObservacoesContribuinte = exibeObservacoesContribuinte;
	}

	public void setLabelAgrupadorCFOP(String labelAgrupadorCFOP) {
		this.labelAgrupadorCFOP = labelAgrupadorCFOP;
	}

	/**
	 * Unboxes into an int field, so passing null throws NullPointerException; getExibicaoLogo
	 * boxes the value back and never returns null.
	 */
	public void setExibicaoLogo(Integer integer) {
		this.exibicaoLogo = integer;
	}

	public void setQtdLinhasDadosAdicionaisCampo(
			Integer qtdLinhasDadosAdicionaisCampo) {
		this.qtdLinhasDadosAdicionaisCampo = qtdLinhasDadosAdicionaisCampo;
	}

	public void setLimiteCodigoProduto(int limiteCodigoProduto) {
		this.limiteCodigoProduto = limiteCodigoProduto;
	}

	public Integer getQtdLinhasDadosAdicionaisCampo() {
		return qtdLinhasDadosAdicionaisCampo;
	}

	public int getLimiteInformacoesComplementares() {
		return limiteInformacoesComplementares;
	}

	public void setAgruparCFOP(boolean agruparCFOP) {
		this.agruparCFOP = agruparCFOP;
	}

	public String getLabelAgrupadorCFOP() {
		return labelAgrupadorCFOP;
	}

	public void setAgruparInfAdProd(boolean agruparInfAdProd) {
		this.agruparInfAdProd = agruparInfAdProd;
	}

	/**
	 * Returns a boxed copy of a primitive flag, so the result is never null.
	 */
	public Boolean isExibeInfCplSegundaPagina() {
		return exibeInfCplSegundaPagina;
	}

	public Integer getExibicaoLogo() {
		return exibicaoLogo;
	}

	/**
	 * Unboxes into a boolean field; a null argument throws NullPointerException.
	 */
	public void setExibeHoraSaida(Boolean exibeHoraSaida) {
		this.exibeHoraSaida = exibeHoraSaida;
	}

	/**
	 * Assigns all 33 fields by position, but the parameter order differs from the field
	 * declaration order. For example, the first argument becomes quebraVeiculos and the 22nd
	 * becomes qtdLinhasCanhoto. Long runs of neighbouring int and boolean parameters mean a
	 * swapped argument still compiles, so check positions carefully when adding or moving a
	 * setting. qtd_limite_dados_adicionais_campo is the one Integer parameter and may be null.
	 */
	public DocumentoAuxiliarConfig(int qtd_quebra_linhas_veiculos, int limite_linhas_produto,
				int limite_descricao_produto, int limite_codigo_produto, int limite_info_adicionais_produto, int limite_veiculos_novos, int linhas_issqn, int limite_info_complementares,
				int quantidade_linhas_informacoes_complementares, boolean exibir_recibo_nota_rodape, boolean exibir_horario_saida,
				boolean exibir_nome_fantasia_emitente, Integer qtd_limite_dados_adicionais_campo, int exibicaoLogo, 
				boolean exibirLinhasInfAdProduto, boolean exibe_inf_cpl_segunda_pagina, int qtd_inicial_duplicatas, 
				boolean suporta_medicamentos, boolean exibe_campo_pontilhado, boolean replica_canhoto, int qtd_linhas_paginas,
				int qtdLinhasCanhoto, boolean exibe_marca_desenvolvedor, boolean exibe_serie_zero, boolean exibe_sigla_uf_municipio_chassi,
				boolean exibe_peso_volumes_virgula, boolean desconta_linhas_duplicatas, boolean exibe_observacao_contribuinte,
				boolean agrupa_cfop, String label_cfop_agrupado, float line_spacing, boolean agrupar_inf_ad_prod, boolean inverter_ordem_inf_cpl) {
			this.limiteLinhasProduto = limite_linhas_produto;
			this.limiteDescricaoProduto = limite_descricao_produto;
			this.limiteCodigoProduto = limite_codigo_produto;
			this.limiteDadosAdicionaisProduto = limite_info_adicionais_produto;
			this.limiteVeiculosNovos = limite_veiculos_novos;
			this.linhasISSQN = linhas_issqn;
			this.limiteInformacoesComplementares = limite_info_complementares;
			this.quantidadeLinhasInformacoesComplementares = quantidade_linhas_informacoes_complementares;
			this.quebraVeiculos = qtd_quebra_linhas_veiculos;
			this.qtdLinhasPaginas = qtd_linhas_paginas;
			this.qtdLinhasCanhoto = qtdLinhasCanhoto;
			this.exibeReciboRodape = exibir_recibo_nota_rodape;
			this.exibeHoraSaida = exibir_horario_saida;
			this.exibeFantasiaEmitente = exibir_nome_fantasia_emitente;
			this.qtdLinhasDadosAdicionaisCampo = qtd_limite_dados_adicionais_campo;
			this.exibicaoLogo = exibicaoLogo; 
			this.exibeLinhasInfAdProd = exibirLinhasInfAdProduto; 
			this.exibeInfCplSegundaPagina = exibe_inf_cpl_segunda_pagina;
			this.qtdInicialDuplicatas = qtd_inicial_duplicatas;
			this.suportaMedicamentos = suporta_medicamentos;
			this.exibePontilhado = exibe_campo_pontilhado;
			this.replicaCanhoto = replica_canhoto;
			this.exibeMarcaDesenvolvedor = exibe_marca_desenvolvedor;
			this.exibeSerieZero = exibe_serie_zero;
			this.exibeSiglaDadosVeiculos = exibe_sigla_uf_municipio_chassi;
			this.exibePesoVolumesVirgula = exibe_peso_volumes_virgula;
			this.descontaLinhasDuplicatas = desconta_linhas_duplicatas;
			this.exibeObservacoesContribuinte = exibe_observacao_contribuinte;
			this.agruparCFOP = agrupa_cfop;
			this.labelAgrupadorCFOP = label_cfop_agrupado;
			this.lineSpacing = line_spacing;
			this.agruparInfAdProd = agrupar_inf_ad_prod;
			this.inverterOrdemInfCpl = inverter_ordem_inf_cpl;
	}	
	
	public Boolean isExibeFantasiaEmitente() {
		return exibeFantasiaEmitente;
	}

	public int getLimiteVeiculosNovos() {
		return limiteVeiculosNovos;
	}

	public boolean isInverterOrdemInfCpl() {
		return inverterOrdemInfCpl;
	}

	public void setLineSpacing(float lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	public void setLimiteVeiculosNovos(int limiteVeiculosNovos) {
		this.limiteVeiculosNovos = limiteVeiculosNovos;
	}

	/**
	 * Together with setExibe_PesoVolumes_Virgula, the only accessors for exibePesoVolumesVirgula;
	 * their names do not follow the field name.
	 */
	public boolean isExibe_PesoVolumes_Virgula() {
		return exibePesoVolumesVirgula;
	}

	/**
	 * Applies no defaults beyond Java's zero, false and null, so callers must set every value they
	 * rely on.
	 */
	public DocumentoAuxiliarConfig() {
		
	}
	
	public void setExibePontilhado(boolean exibePontilhado) {
		this.exibePontilhado = exibePontilhado;
	}

	public int getLimiteLinhasProduto() {
		return limiteLinhasProduto;
	}

	public void setLimiteInformacoesComplementares(
			int limiteInformacoesComplementares) {
		this.limiteInformacoesComplementares = limiteInformacoesComplementares;
	}

	public void setExibeSiglaDadosVeiculos(boolean exibeSiglaDadosVeiculos) {
		this.exibeSiglaDadosVeiculos = exibeSiglaDadosVeiculos;
	}

	public boolean isExibePontilhado() {
		return exibePontilhado;
	}

	public Boolean isExibeHoraSaida() {
		return exibeHoraSaida;
	}

	public void setLimiteDadosAdicionaisProduto(int limiteDadosAdicionaisProduto) {
		this.limiteDadosAdicionaisProduto = limiteDadosAdicionaisProduto;
	}

	public float getLineSpacing() {
		return lineSpacing;
	}

	/**
	 * Together with isReplica_Canhoto, the only accessors for replicaCanhoto.
	 */
	public void setReplica_Canhoto(boolean replicaCanhoto) {
		this.replicaCanhoto = replicaCanhoto;
	}

	/**
	 * A null argument throws NullPointerException when unboxed into the boolean field.
	 */
	public void setExibeFantasiaEmitente(Boolean exibeFantasiaEmitente) {
		this.exibeFantasiaEmitente = exibeFantasiaEmitente;
	}

	/**
	 * Boxes the int field, so it never returns null.
	 */
	public Integer getQtdInicialDuplicatas() {
		return qtdInicialDuplicatas;
	}

	public int getQuantidadeLinhasInformacoesComplementares() {
		return quantidadeLinhasInformacoesComplementares;
	}

	public void setLimiteLinhasProduto(int limiteLinhasProduto) {
		this.limiteLinhasProduto = limiteLinhasProduto;
	}

	public void setQuantidadeLinhasInformacoesComplementares(
			int quantidadeLinhasInformacoesComplementares) {
		this.quantidadeLinhasInformacoesComplementares = quantidadeLinhasInformacoesComplementares;
	}

	/**
	 * Unboxes into the int field; setQuebraVeiculos(null) throws NullPointerException.
	 */
	public void setQuebraVeiculos(Integer quebraVeiculos) {
		this.quebraVeiculos = quebraVeiculos;
	}

	public boolean isReplica_Canhoto() {
		return replicaCanhoto;
	}

	public void setExibe_PesoVolumes_Virgula(boolean exibePesoVolumesVirgula) {
		this.exibePesoVolumesVirgula = exibePesoVolumesVirgula;
	}

	public Boolean isExibeReciboRodape() {
		return exibeReciboRodape;
	}

	public int getLimiteCodigoProduto() {
		return limiteCodigoProduto;
	}

	/**
	 * A null argument throws NullPointerException, because the field is a primitive boolean.
	 */
	public void setExibeLinhasInfAdProd(Boolean exibeLinhasInfAdProd) {
		this.exibeLinhasInfAdProd = exibeLinhasInfAdProd;
	}

	public int getQtdLinhasCanhoto() {
		return qtdLinhasCanhoto;
	}

	public void setExibeSerieZero(boolean exibeSerieZero) {
		this.exibeSerieZero = exibeSerieZero;
	}

	public boolean isEXIBE_OBSERVACOES_CONTRIBUINTE() {
		return exibeObservacoesContribuinte;
	}

	public void setQtdLinhasCanhoto(int qtdLinhasCanhoto) {
		this.qtdLinhasCanhoto = qtdLinhasCanhoto;
	}

	public void setLinhasISSQN(int linhasISSQN) {
		this.linhasISSQN = linhasISSQN;
	}

	/**
	 * Uses the get prefix on a Boolean, unlike the is prefix of the other flags; it boxes the
	 * field and never returns null.
	 */
	public Boolean getSuportaMedicamentos() {
		return suportaMedicamentos;
	}

	/**
	 * Together with setExibeG2KA, the only accessors for exibeMarcaDesenvolvedor, which the full
	 * constructor fills from exibe_marca_desenvolvedor.
	 */
	public boolean isExibeG2KA() {
		return exibeMarcaDesenvolvedor;
	}

	public void setLimiteDescricaoProduto(int limiteDescricaoProduto) {
		this.limiteDescricaoProduto = limiteDescricaoProduto;
	}

	public boolean isAgruparCFOP() {
		return agruparCFOP;
	}

	public int getLinhasISSQN() {
		return linhasISSQN;
	}

	public boolean isAgruparInfAdProd() {
		return agruparInfAdProd;
	}

	/**
	 * Unboxes into a primitive field, so null is rejected with NullPointerException.
	 */
	public void setExibeInfCplSegundaPagina(Boolean exibeInfCplSegundaPagina) {
		this.exibeInfCplSegundaPagina = exibeInfCplSegundaPagina;
	}

	public Boolean isExibeLinhasInfAdProd() {
		return exibeLinhasInfAdProd;
	}

	public void setExibeG2KA(boolean exibeMarcaDesenvolvedor) {
		this.exibeMarcaDesenvolvedor = exibeMarcaDesenvolvedor;
	}

	/**
	 * Unboxes into an int field, so null throws NullPointerException; getQtdInicialDuplicatas
	 * boxes it back.
	 */
	public void setQtdInicialDuplicatas(Integer qtdInicialDuplicatas) {
		this.qtdInicialDuplicatas = qtdInicialDuplicatas;
	}

	public boolean isExibeSiglaDadosVeiculos() {
		return exibeSiglaDadosVeiculos;
	}

	/**
	 * Null throws NullPointerException on unboxing into the boolean field.
	 */
	public void setSuportaMedicamentos(Boolean suportaMedicamentos) {
		this.suportaMedicamentos = suportaMedicamentos;
	}

	public int getLimiteDadosAdicionaisProduto() {
		return limiteDadosAdicionaisProduto;
	}

	/**
	 * Unboxing a null argument throws NullPointerException.
	 */
	public void setExibeReciboRodape(Boolean exibeReciboRodape) {
		this.exibeReciboRodape = exibeReciboRodape;
	}

	public void setInverterOrdemInfCpl(boolean inverterOrdemInfCpl) {
		this.inverterOrdemInfCpl = inverterOrdemInfCpl;
	}

	/**
	 * Unboxes into an int field, so null throws NullPointerException; getQtdLinhasPaginas never
	 * returns null.
	 */
	public void setQtdLinhasPaginas(Integer qtdLinhasPaginas) {
		this.qtdLinhasPaginas = qtdLinhasPaginas;
	}

	/**
	 * Together with isDesconta_Linhas_Duplicatas, the only accessors for descontaLinhasDuplicatas.
	 */
	public void setDesconta_Linhas_Duplicatas(boolean descontaLinhasDuplicatas) {
		this.descontaLinhasDuplicatas = descontaLinhasDuplicatas;
	}

	public boolean isDesconta_Linhas_Duplicatas() {
		return descontaLinhasDuplicatas;
	}

	public Integer getQtdLinhasPaginas() {
		return qtdLinhasPaginas;
	}

	public int getLimiteDescricaoProduto() {
		return limiteDescricaoProduto;
	}
}
