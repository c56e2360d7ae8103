package com.evbenix.sped.impressao;

/**
 * Esta classe encapsula o acesso às informações de configurações a serem utilizadas na impressão do documento auxiliar. 
 * 
 * Utilizar a fábrica DocumentoAuxiliarConfigFactory para obter uma nova instância
 *
 */
public final class DocumentoAuxiliarConfig {
	
	// Limite de linhas nos produtos/serviços
	private int lim_linhas;
	
	// Limite de caracteres do campo descrição dos produtos
	private int tam_lim_desc;
	
	// Limite de caracteres do campo código dos produtos
	private int tam_lim_cod;
	
	// Tamanho dos Dados Adicionais dos Produtos
	private int lar_dad_adic;
	
	// Tamanho/largura do campo de veículos novos
	private int lar_veic_novos;
	
	// Linhas disponíveis para o itens ISSQN
	private int lin_issqn;
	
	// Largura da área de Informações Complementares
	private int lim_inf_cpl;
	
	// Quantidade máxima de linhas da área de Informações Complementares
	private int qtd_linhas_inf_cpl;
	
	/**
	 * These flags are primitives, so the Boolean getters below never return null. With the
	 * no-argument constructor each one starts as false.
	 */
	private boolean exibeReciboRodape;
	private boolean exibeHoraSaida;
	private boolean exibeFantasiaEmitente;
	/**
	 * This is the only numeric setting kept boxed. The factory leaves it null when
	 * QTD_LINHAS_DADOS_ADICIONAIS is absent, so readers must handle null.
	 */
	private Integer qtdLinhasDadosAdicionaisCampo;
	private int exibicaoLogo;
	private boolean exibeLinhasInfAdProd;
	private boolean exibeInfCplSegundaPagina;

	/**
	 * The factory stores -4 here when the key is absent or not numeric. No range check is applied,
	 * so a negative value reaches callers as is.
	 */
	private int qtd_inicial_duplicatas;
	
	private int quebra_veiculos;
	private boolean suporte_medicamentos;
	private boolean EXIBE_PONTILHADO;
	private boolean EXIBE_G2KA;
	private boolean REPLICA_CANHOTO;
	private boolean EXIBE_SIGLA_DADOS_VEICULOS;
	private int qtd_linhas_paginas;
	private int qtd_linhas_canhoto;
	
	private boolean EXIBE_SERIE_ZERO;
	private boolean EXIBE_PESOVOLUMES_VIRGULA;
	private boolean desconta_Linhas_Duplicatas;
	
	private boolean EXIBE_OBSERVACOES_CONTRIBUINTE;
	private boolean INVERTER_ORDEM_INF_CPL;
	
	private boolean NOVA_PAGINA_PRODUTO;
	private int lim_linhas_prod_2pagina; //quantidade máxima de linhas a serem impressas com os produtos na segunda página.
	private int tam_1linInfCpl_2pagina; //tamanho da primera linha na segunda página
	
	/**
	 * With this constructor every int is 0, every boolean is false, lineSpacing is 0.0, and
	 * qtdLinhasDadosAdicionaisCampo and labelAgrupadorCFOP are null.
	 */
	public DocumentoAuxiliarConfig() {
	}
	
	/**
	 * Arguments are positional, and long runs share one type, so a swapped int or boolean still
	 * compiles. quebraVeiculos comes first, unlike the field order. Every value is stored as
	 * given, with no range or null check.
	 */
	public DocumentoAuxiliarConfig(int quebraVeiculos, int limLinhasProduto, int tamLimDesc,  
	int tam_lim_cod, int lar_dad_adic, int lar_veic_novos, int lin_issqn, 
	int lim_inf_cpl, int qtd_linhas_inf_cpl,boolean exibeReciboRodape, boolean exibeHoraSaida, 
	boolean exibeFantasiaEmitente, Integer qtdLinhasDadosAdicionaisCampo, int exibicaoLogo, boolean exibeLinhasInfAdProd,  
	boolean exibeInfCplSegundaPagina, int qtd_inicial_duplicatas, boolean suporte_medicamentos, boolean EXIBE_PONTILHADO,
	boolean REPLICA_CANHOTO, int qtd_linhas_paginas, int qtd_linhas_canhoto , boolean EXIBE_G2KA, boolean EXIBE_SERIE_ZERO, 
	boolean EXIBE_SIGLA_DADOS_VEICULOS, boolean EXIBE_PESOVOLUMES_VIRGULA, boolean desconta_Linhas_Duplicatas,
	boolean EXIBE_OBSERVACOES_CONTRIBUINTE, boolean AGRUPAR_CFOP,  String LABEL_AGRUPADOR_CFOP, float espacamentoLinha, boolean AGRUPAR_INF_AD_PROD
	,boolean INVERTER_ORDEM_INF_CPL, boolean NOVA_PAGINA_PRODUTO, int lim_linhas_prod_2pagina, int tam_1linInfCpl_2pagina) {

		this.lim_linhas = limLinhasProduto;
		this.tam_lim_desc = tamLimDesc;
		this.tam_lim_cod = tam_lim_cod;
		this.lar_dad_adic = lar_dad_adic;
		this.lar_veic_novos = lar_veic_novos;
		this.lin_issqn = lin_issqn;
		this.lim_inf_cpl = lim_inf_cpl;
		this.qtd_linhas_inf_cpl = qtd_linhas_inf_cpl;
		this.quebra_veiculos = quebraVeiculos;
		this.qtd_linhas_paginas = qtd_linhas_paginas;
		this.qtd_linhas_canhoto = qtd_linhas_canhoto;
		
		this.exibeReciboRodape = exibeReciboRodape;
		this.exibeHoraSaida = exibeHoraSaida;
		this.exibeFantasiaEmitente = exibeFantasiaEmitente;
		// Null is kept here and returned later by getQtdLinhasDadosAdicionaisCampo.
		this.qtdLinhasDadosAdicionaisCampo = qtdLinhasDadosAdicionaisCampo;
		this.exibicaoLogo = exibicaoLogo;
		this.exibeLinhasInfAdProd = exibeLinhasInfAdProd;
		this.exibeInfCplSegundaPagina = exibeInfCplSegundaPagina;
		this.qtd_inicial_duplicatas = qtd_inicial_duplicatas;
		this.suporte_medicamentos = suporte_medicamentos;
		this.EXIBE_PONTILHADO = EXIBE_PONTILHADO;
		this.REPLICA_CANHOTO = REPLICA_CANHOTO;
		this.EXIBE_G2KA = EXIBE_G2KA;
		this.EXIBE_SERIE_ZERO = EXIBE_SERIE_ZERO;
		this.EXIBE_SIGLA_DADOS_VEICULOS = EXIBE_SIGLA_DADOS_VEICULOS;
		this.EXIBE_PESOVOLUMES_VIRGULA= EXIBE_PESOVOLUMES_VIRGULA;
		this.desconta_Linhas_Duplicatas = desconta_Linhas_Duplicatas;

		this.EXIBE_OBSERVACOES_CONTRIBUINTE = EXIBE_OBSERVACOES_CONTRIBUINTE;
		this.agruparCFOP = AGRUPAR_CFOP;
		// This may be null when LABEL_AGRUPADOR_CFOP is missing from the properties file.
		this.labelAgrupadorCFOP = LABEL_AGRUPADOR_CFOP;
		// The factory has already reduced a fraction to one number, so "1/8" in the file arrives
		// here as 0.125.
		this.lineSpacing = espacamentoLinha;
		this.agruparInfAdProd = AGRUPAR_INF_AD_PROD;
		this.INVERTER_ORDEM_INF_CPL = INVERTER_ORDEM_INF_CPL;
		this.NOVA_PAGINA_PRODUTO = NOVA_PAGINA_PRODUTO;
		this.lim_linhas_prod_2pagina = lim_linhas_prod_2pagina;
		this.tam_1linInfCpl_2pagina = tam_1linInfCpl_2pagina;
	}

	/**
	 * Retorna o limite de linhas nos produtos/serviços
	 * @return Limite de linhas nos produtos/serviços
	 */
	public int getLimiteLinhasProduto() {
		return lim_linhas;
	}
	
	/**
	 * The factory hands one cached instance to every caller that uses the same file name. A setter
	 * call here therefore changes the settings for all of them.
	 */
	public void setLimiteLinhasProduto(int limite) {
		this.lim_linhas = limite;
	}

	/**
	 *  Retorna o limite de caracteres do campo descrição dos produtos
	 * @return Limite de caracteres do campo descrição dos produtos
	 */
	
	public int getLimiteDescricaoProduto() {
		return tam_lim_desc;
	}
	
	public void setLimiteDescricaoProduto(int limite) {
		this.tam_lim_desc = limite;
	}
	
	/**
	 *  Retorna o limite de caracteres do campo código dos produtos
	 * @return Limite de caracteres do campo código dos produtos
	 */
	public int getLimiteCodigoProduto() {
		return tam_lim_cod;
	}
	
	public void setLimiteCodigoProduto(int limite) {
		this.tam_lim_cod = limite;
	}
	
	/**
	 * Retorna o Tamanho dos Dados Adicionais dos Produtos
	 * @return Tamanho dos Dados Adicionais dos Produtos
	 */
	public int getLimiteDadosAdicionaisProduto() {
		return lar_dad_adic;
	}
	
	public void setLimiteDadosAdicionaisProduto(int limite) {
		this.lar_dad_adic = limite;
	}
	
	/**
	 * @return Retorna o tamanho do campo de veículos novos
	 */
	public int getLimiteVeiculosNovos() {
		return lar_veic_novos;
	}
	
	public void setLimiteVeiculosNovos(int limite) {
		this.lar_veic_novos = limite;
	}
	
	/**
	 * @return Retorna as linhas disponíveis para o item ISSQN
	 */
	public int getLinhasISSQN() {
		return lin_issqn;
	}
	
	public void setLinhasISSQN(int linhas) {
		this.lin_issqn = linhas;
	}
	
	/**
	 * @return Retorna a Largura da área de Informações Complementares
	 */
	public int getLimiteInformacoesComplementares() {
		return lim_inf_cpl;
	}
	
	public void setLimiteInformacoesComplementares(int limite) {
		this.lim_inf_cpl = limite;
	}
	
	/**
	 * @return Retorna a Quantidade máxima de linhas da área de Informações Complementares
	 */
	public int getQuantidadeLinhasInformacoesComplementares() {
		return qtd_linhas_inf_cpl;
	}
	
	public void setQuantidadeLinhasInformacoesComplementares(int quantidade) {
		this.qtd_linhas_inf_cpl = quantidade;
	}
	
	/**
	 * Retorna se habilita exibicao do recibo do canhoto na linha do rodapé
	 * @return Se deve ser exibido recibo do canhoto na linha do rodapé
	 */
	public Boolean isExibeReciboRodape() {
		// The primitive field is autoboxed, so the result is never null.
		return exibeReciboRodape;
	}

	
	/**
	 * Retorna se habilita exibicao do horario de saida no campo da Data saida/Entrada
	 * @return Se deve ser exibido horario de saida
	 */
	public Boolean isExibeHoraSaida() {
		return exibeHoraSaida;
	}
	
	
	/**
	 * Retorna se o bloco 'Emitente' deve exibir a fantasia ao invés de exibir o razão social
	 * @return Se deve ser exibida a fantasia do emitente em vez do razão social
	 */
	public Boolean isExibeFantasiaEmitente() {
		return exibeFantasiaEmitente;
	}
	
	/**
	 *  Exibicao do campo dados adicionais
	 * @return Se deve ser exibida até uma determinada quantidade de linhas no campo
	 */
	public Integer getQtdLinhasDadosAdicionaisCampo() {
		// This may be null when the factory read a file without QTD_LINHAS_DADOS_ADICIONAIS. An
		// empty value in the file gives 0 instead.
		return qtdLinhasDadosAdicionaisCampo;
	}

	
	/**
	 *  Exibicao do campo do tipo de logo
	 * @return Tipo de exibição do logo
	 */
	public Integer getExibicaoLogo() {
		// This is autoboxed from an int and never null. It is 0 when EXIBICAO_LOGO is absent or
		// empty.
		return exibicaoLogo;
	}

	public Integer getQuebraVeiculos() {
		return quebra_veiculos;
	}
	
	/**
	 * The argument is unboxed into an int field, so passing null throws NullPointerException.
	 */
	public void setQuebraVeiculos(Integer quebra) {
		this.quebra_veiculos = quebra;
	}
	
	public Integer getQtdLinhasPaginas() {
		// The factory uses 91 when qtd_linhas_paginas is absent or not numeric.
		return qtd_linhas_paginas;
	}
	
	public void setQtdLinhasPaginas(Integer quantidade) {
		qtd_linhas_paginas = quantidade;
	}
	
	public int getQtdLinhasCanhoto() {
		// The factory uses 9 when qtd_linhas_canhoto is absent or not numeric.
		return qtd_linhas_canhoto;
	}
	
	public void setQtdLinhasCanhoto(int linhas) {
		qtd_linhas_canhoto = linhas;
	}
	
	/**
	 *  Exibição de linhas extras do campo de informações adicionais do produto
	 *  
	 * @return Se deve ser exibida até uma determinada quantidade de linhas no campo de informações adicionais do produto
	 */
	public Boolean isExibeLinhasInfAdProd() {
		return exibeLinhasInfAdProd;
	}
	
	
	/**
	 *  Se, devido à grande quantidade de produtos, for necessário gerar uma segunda página, esta configuração determina se 
	 *  os campos Informações Complementares e Reservado ao Fisco serão exibidos somente na segunda página.
	 *  
	 * @return Se os espaços Informações Complementares e Reservado ao Fisco serão exibidos somente na segunda página
	 */
	public Boolean isExibeInfCplSegundaPagina() {
		return exibeInfCplSegundaPagina;
	}
	
	
	/**
	 *  Quantidade inicial de linhas disponíveis para cadastro de duplicatas.
	 *  
	 * @return Quantidade inicial de linhas disponíveis para cadastro de duplicatas.
	 */
	public Integer getQtdInicialDuplicatas() {
		return qtd_inicial_duplicatas;
	}
	public void setQtdInicialDuplicatas(Integer inicial) {
		this.qtd_inicial_duplicatas = inicial;
	}
	
	/**
	 * Exibir campos de suporte a medicamentos
	 * @return Se devem ser exibidos os campos de suporte a medicamentos
	 */
	public Boolean getSuportaMedicamentos() {
		return suporte_medicamentos;
	}
	
	/**
	 * Passing null throws NullPointerException when the argument is unboxed into the primitive
	 * field.
	 */
	public void setSuportaMedicamentos(Boolean med) {
		this.suporte_medicamentos = med;
	}

	public boolean isExibePontilhado() {
		return EXIBE_PONTILHADO;
	}

	public void setExibePontilhado(boolean exibe) {
		this.EXIBE_PONTILHADO = exibe;
	}
	
	public boolean isReplica_Canhoto()
	{
		return this.REPLICA_CANHOTO;
	}
	public void setReplica_Canhoto(boolean rep)
	{
		this.REPLICA_CANHOTO = rep;
	}
	public boolean isExibeG2KA(){
		return EXIBE_G2KA;
	}

	public void setExibeG2KA( boolean exibe){
		this.EXIBE_G2KA = exibe;
	}
	
	public boolean isExibeSerieZero(){
		return EXIBE_SERIE_ZERO;
	}

	public void setExibeSerieZero( boolean exibe){
		this.EXIBE_SERIE_ZERO = exibe;
	}
	public boolean isExibeSiglaDadosVeiculos() {
		return EXIBE_SIGLA_DADOS_VEICULOS;
	}
	public void setExibeSiglaDadosVeiculos(boolean exibe) {
		this.EXIBE_SIGLA_DADOS_VEICULOS = exibe;
	}
	public boolean isExibe_PesoVolumes_Virgula(){
		return EXIBE_PESOVOLUMES_VIRGULA;
	}

	public void setExibe_PesoVolumes_Virgula( boolean exibe){
		this.EXIBE_PESOVOLUMES_VIRGULA = exibe;
	}
	public boolean isDesconta_Linhas_Duplicatas(){
		return desconta_Linhas_Duplicatas;
	}
	/**
	 * As with the other Boolean and Integer setters, null throws NullPointerException on unboxing.
	 */
	public void setExibeReciboRodape(Boolean exibeReciboRodape) {
		this.exibeReciboRodape = exibeReciboRodape;
	}

	public void setExibeHoraSaida(Boolean exibeHoraSaida) {
		this.exibeHoraSaida = exibeHoraSaida;
	}

	public void setExibeFantasiaEmitente(Boolean exibeFantasiaEmitente) {
		this.exibeFantasiaEmitente = exibeFantasiaEmitente;
	}

	public void setQtdLinhasDadosAdicionaisCampo(
			Integer qtdLinhasDadosAdicionaisCampo) {
		// Unlike the other Integer setters, this one keeps null, because the field itself is
		// boxed.
		this.qtdLinhasDadosAdicionaisCampo = qtdLinhasDadosAdicionaisCampo;
	}

	public void setExibicaoLogo(Integer exibicaoLogo) {
		this.exibicaoLogo = exibicaoLogo;
	}

	public void setExibeLinhasInfAdProd(Boolean exibeLinhasInfAdProd) {
		this.exibeLinhasInfAdProd = exibeLinhasInfAdProd;
	}

	public void setExibeInfCplSegundaPagina(Boolean exibeInfCplSegundaPagina) {
		this.exibeInfCplSegundaPagina = exibeInfCplSegundaPagina;
	}	
	public void setDesconta_Linhas_Duplicatas(boolean desconta_Linhas_Duplicatas) {
		this.desconta_Linhas_Duplicatas = desconta_Linhas_Duplicatas;
	}

	public boolean isEXIBE_OBSERVACOES_CONTRIBUINTE() {
		return EXIBE_OBSERVACOES_CONTRIBUINTE;
	}

	public void setEXIBE_OBSERVACOES_CONTRIBUINTE(
			boolean eXIBE_OBSERVACOES_CONTRIBUINTE) {
		EXIBE_OBSERVACOES_CONTRIBUINTE = eXIBE_OBSERVACOES_CONTRIBUINTE;
	}

	/**
	 * These fields are declared after the constructor but are still assigned there. Without it
	 * they stay false.
	 */
	private boolean agruparCFOP;
	private boolean agruparInfAdProd;
	
	
	public boolean isAgruparCFOP() {
		return agruparCFOP;
	}

	public void setAgruparCFOP(boolean agruparCFOP) {
		this.agruparCFOP = agruparCFOP;
	}

	public boolean isAgruparInfAdProd() {
		return agruparInfAdProd;
	}

	public void setAgruparInfAdProd(boolean agruparInfAdProd) {
		this.agruparInfAdProd = agruparInfAdProd;
	}

	private String labelAgrupadorCFOP;

	public String getLabelAgrupadorCFOP() {
		return labelAgrupadorCFOP;
	}

	public void setLabelAgrupadorCFOP(String labelAgrupadorCFOP) {
		this.labelAgrupadorCFOP = labelAgrupadorCFOP;
	}

	/**
	 * This is stored already divided, for example "2/3/2" in the file gives about 0.333.
	 */
	private float lineSpacing;

	
	public float getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(float lineSpacing) {
		this.lineSpacing = lineSpacing;
	}
	public boolean isInverterOrdemInfCpl() {
		return INVERTER_ORDEM_INF_CPL;
	}

	public void setInverterOrdemInfCpl(boolean inverter) {
		this.INVERTER_ORDEM_INF_CPL = inverter;
	}
	public boolean isNovaPaginaProduto() {
		return NOVA_PAGINA_PRODUTO;
	}

	/**
	 * This writes NOVA_PAGINA_PRODUTO, the value that isNovaPaginaProduto returns.
	 */
	public void setNovaLinhaProduto(boolean novaPaginaProduto) {
		NOVA_PAGINA_PRODUTO = novaPaginaProduto;
	}
	/**
	 * This is 0 when the key is absent or empty.
	 */
	public int getLim_linhas_prod_2pagina() {
		return lim_linhas_prod_2pagina;
	}

	public void setLim_linhas_prod_2pagina(int lim_linhas_prod_2pagina) {
		this.lim_linhas_prod_2pagina = lim_linhas_prod_2pagina;
	}
	public int getTam_1linInfCpl_2pagina() {
		return tam_1linInfCpl_2pagina;
	}

	public void setTam_1linInfCpl_2pagina(int tam_1linInfCpl_2pagina) {
		this.tam_1linInfCpl_2pagina = tam_1linInfCpl_2pagina;
	}
}
