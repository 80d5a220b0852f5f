/*
 * Drives the contract detail screen: each public method sends one request through
 * ContractDetailModel, or through ContractStatusModel for a status change, and routes the reply to
 * one ContractDetailView callback. Every reply is split the same way: a transport failure shows a
 * fixed error text, a reply the server refuses shows the server's message, and a successful one
 * hands its data on. The calls are independent of each other; detail, certification, deletion and
 * status change show the loading state first, while the other four requests run without it.
 */
package app.main.core.module.contract.detail;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ContractDetailBean;
import com.teltevex.pandaassistant.bean.ContractUserCostBean;
import com.teltevex.pandaassistant.bean.ElectronicContractListBean;
import com.teltevex.pandaassistant.bean.FindCerBean;
import com.teltevex.pandaassistant.bean.UploadFileBean;
import com.teltevex.pandaassistant.bean.requestbean.SaveContractPhotos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contract.status.ContractStatusModel;
import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

/**
 * 合同详情: loads the contract, its electronic contracts and its records, and sends the changes
 * made on the detail (photos, the status 已签约, deletion). Each reply goes to the view.
 */
public class ContractDetailPresenter extends BasePresenter<ContractDetailView> {

    /**
     * Created once in the constructor and used by every request except the status change.
     */
    public ContractDetailModel model;
    /**
     * Used only by updateContractStatus.
     */
    public ContractStatusModel statusModel;

    public ContractDetailPresenter(ContractDetailView view) {
        // attachView sets mView, which every callback below writes to.
        attachView(view);
        model = new ContractDetailModel();
        statusModel = new ContractStatusModel();
    }

    public void loadContractDetail(String contractId) {
        mView.showLoading();
        model.findContractById(contractId, new ResponseCallback<BaseBean<ContractDetailBean>>() {
            @Override
            public void onFailure(Exception e) {
                // A failure makes only the showErrorMessage call, so whether the loading state
                // ends depends on how the view handles that call.
                mView.showErrorMessage("获取合同详情失败");
            }

            @Override
            public void onSuccess(BaseBean<ContractDetailBean> response) {
                if (response.isSuccess()) {
                    mView.onContractDetailLoaded(response.getData());
                } else {
                    mView.showErrorMessage(response.getMessage());
                }
            }
        });
    }

    public void loadElectronicContracts(String contractId) {
        // No showLoading is sent, so the view's loading state is left as it is while this runs.
        model.findElectronicContracts(contractId, new ResponseCallback<BaseBean<List<ElectronicContractListBean>>>() {
            @Override
            public void onFailure(Exception e) {
                mView.showErrorMessage("获取电子合同失败");
            }

            @Override
            public void onSuccess(BaseBean<List<ElectronicContractListBean>> response) {
                if (response.isSuccess()) {
                    mView.onElectronicContractsLoaded(response.getData());
                } else {
                    mView.showErrorMessage(response.getMessage());
                }
            }
        });
    }

    public void loadUserCost(String contractId) {
        model.findUserCost(contractId, new ResponseCallback<BaseBean<List<ContractUserCostBean>>>() {
            @Override
            public void onFailure(Exception e) {
                mView.showErrorMessage("获取收支记录失败");
            }

            @Override
            public void onSuccess(BaseBean<List<ContractUserCostBean>> response) {
                if (response.isSuccess()) {
                    mView.onUserCostLoaded(response.getData());
                } else {
                    mView.showErrorMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * 签署电子合同前检查公司的认证状态
     */
    public void checkCertification() {
        mView.showLoading();
        // The FindCerBean is handed to onCertificationChecked as the server sent it.
        model.findCertification(new ResponseCallback<BaseBean<FindCerBean>>() {
            @Override
            public void onFailure(Exception e) {
                mView.showErrorMessage("获取认证信息失败");
            }

            @Override
            public void onSuccess(BaseBean<FindCerBean> response) {
                if (response.isSuccess()) {
                    mView.onCertificationChecked(response.getData());
                } else {
                    mView.showErrorMessage(response.getMessage());
                }
            }
        });
    }

    public void deleteContract(String contractId) {
        mView.showLoading();
        model.deleteContract(contractId, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                mView.showErrorMessage("删除合同失败");
            }

            @Override
            public void onSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    // A successful deletion reports through onSaveSuccess, not onRequestFinished.
                    mView.onSaveSuccess();
                } else {
                    mView.showErrorMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * Uploads the picked photos; the view gets them back with the uploaded URLs as their paths,
     * in the order picked, each keeping its real path.
     */
    public void uploadPhotos(List<LocalMedia> medias) {
        // No loading state is shown while the upload runs.
        model.uploadPhotos(medias, new ResponseCallback<UploadFileBean>() {
            @Override
            public void onFailure(Exception e) {
                mView.showErrorMessage("上传图片失败");
            }

            @Override
            public void onSuccess(UploadFileBean response) {
                // A refused reply and a missing URL list both take the error branch, so getMessage
                // is shown even when the reply said success but carried no data.
                if (response.isSuccess() && response.getData() != null) {
                    List<LocalMedia> photos = new ArrayList<>();
                    // The loop runs over the reply's URLs, not the picks, and reads medias at the
                    // same index, so the reply must list no more URLs than were picked. With picks
                    // [a, b] and reply [u1, u2], the view gets u1 carrying a's real path and u2
                    // carrying b's.
                    for (int i = 0; i < response.getData().size(); i++) {
                        LocalMedia photo = new LocalMedia();
                        photo.setPath(response.getData().get(i));
                        // Only path and real path are set; no other field of the picked media is
                        // copied to the new object.
                        photo.setRealPath(medias.get(i).getRealPath());
                        photos.add(photo);
                    }
                    mView.onPhotosSelected(photos);
                } else {
                    mView.showErrorMessage(response.getMessage());
                }
            }
        });
    }

    public void savePhotos(SaveContractPhotos photos) {
        model.saveContractPhotos(photos, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                mView.showErrorMessage("保存合同照片失败");
            }

            @Override
            public void onSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    // Success goes to onRequestFinished rather than notifyRefresh, so the detail
                    // is not reloaded after the photos are saved.
                    mView.onRequestFinished();
                } else {
                    mView.showErrorMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * 修改合同状态 (the status 已签约 needs no other field)
     */
    public void updateContractStatus(String contractId, int status) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", contractId);
        // The int status is turned into text for the string map, for example status 3 becomes "3".
        map.put("status", status + "");
        statusModel.updateStatus(map, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                mView.showErrorMessage("修改合同状态失败");
            }

            @Override
            public void onSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    // Only this handler hides loading itself on success, before asking the view to
                    // refresh.
                    mView.hideLoading();
                    mView.notifyRefresh();
                } else {
                    mView.showErrorMessage(response.getMessage());
                }
            }
        });
    }
}
